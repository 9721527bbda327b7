package app.version;

import android.content.Context;

/**
 * Stand-in for the UID2 SDK's manager (identity tokens for ads), which can't be had here. Only the
 * members the app calls: init with a server environment, the instance, whether an identity is
 * held, resetting it, and whether init has run.
 */
public final class c0_2 {

    private static c0_2 instance;

    public final c_2 environment;
    public boolean identity;

    private c0_2(c_2 environment) {
        this.environment = environment;
    }

    /** init */
    public static void T(Context context, c_2 environment) {
        instance = new c0_2(environment);
    }

    /** getInstance; throws when init has not run, as the SDK does. */
    public static c0_2 Q() {
        if (instance == null) {
            throw new IllegalStateException("UID2Manager is not initialised");
        }
        return instance;
    }

    /** isInitialized */
    public static boolean U() {
        return instance != null;
    }

    /** hasIdentity */
    public boolean S() {
        return identity;
    }

    /** resetIdentity */
    public void b0() {
        identity = false;
    }

    /** The server environment. */
    public static class c_2 {
        public final String serverUrl;

        c_2(String serverUrl) {
            this.serverUrl = serverUrl;
        }

        /** A custom server URL. */
        public static final class a_2 extends c_2 {
            public a_2(String serverUrl) {
                super(serverUrl);
            }
        }
    }
}
