/*
 * Writes the given UserAccounts straight into the activity's sessionManager field and touches no
 * other state.
 */
package app.games.base;

import ent.feature.games.GameActivity;

import app.account2.UserAccounts;

public final class GameActivityInjector
{
    public static void injectSessionManager(GameActivity activity,
        UserAccounts sessionManager)
    {
        activity.sessionManager= sessionManager;
    }
}
