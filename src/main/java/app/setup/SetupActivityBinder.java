/*
 * Assigns the user account session directly to the activity's session field.
 */
package app.setup;

import ent.feature.feed.setup.SetupActivity;

import app.account2.UserAccounts;

public final class SetupActivityBinder
{
    public static void injectSession(SetupActivity instance, UserAccounts session)
    {
        instance.session = session;
    }
}
