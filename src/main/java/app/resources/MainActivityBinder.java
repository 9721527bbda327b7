package app.resources;

import app.account2.UserAccounts;
import com.valvotro.entertainment.mobile.MainActivity;

public final class MainActivityBinder {
    /**
     * A null activity throws NullPointerException; null userAccounts is stored unchanged.
     */
    public static void injectSessionManager(MainActivity activity, UserAccounts userAccounts) {
        activity.sessionManager = userAccounts;
    }
}
