package com.uid2;

import android.content.Context;

/**
 * Stand-in for the UID2 SDK's manager (identity tokens for ads), which can't be had here. Only the
 * members the app calls: init with a server environment, the instance, whether an identity is
 * held, resetting it, and whether init has run.
 */
public final class UID2Manager {

    private static UID2Manager instance;

    public final Environment environment;
    public boolean identity;

    private UID2Manager(Environment environment) {
        this.environment = environment;
    }

    public static void init(Context context, Environment environment) {
        instance = new UID2Manager(environment);
    }

    /** Throws when init has not run, as the SDK does. */
    public static UID2Manager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("UID2Manager is not initialised");
        }
        return instance;
    }

    public static boolean isInitialized() {
        return instance != null;
    }

    public boolean hasIdentity() {
        return identity;
    }

    public void resetIdentity() {
        identity = false;
    }

    /** The server environment. */
    public static class Environment {
        public final String serverUrl;

        Environment(String serverUrl) {
            this.serverUrl = serverUrl;
        }

        /** A custom server URL. */
        public static final class Custom extends Environment {
            public Custom(String serverUrl) {
                super(serverUrl);
            }
        }
    }
}
