/*
 * Static injection helper that stores the given UserAccounts in the activity's sessionManager
 * field; it must run before the activity reads that field.
 */
package app.account;

import ent.feature.account.ForgotPasswordActivity;

import app.account2.UserAccounts;

public final class ForgotPasswordFieldInjector {

    public static void inject(ForgotPasswordActivity instance,
                              UserAccounts userAccounts) {
        instance.sessionManager = userAccounts;
    }
}
