/*
 * Assigns the given UserAccounts to the target activity's loginState field.
 */
package app.promos;

import ent.feature.promos.mechanics.LoaderActivity;

import app.account2.UserAccounts;

public final class LoaderActivityBinder {
    public static void injectLoginState(LoaderActivity target, UserAccounts userAccounts) {
        target.loginState = userAccounts;
    }
}
