package app.account;

public final class FeatureFlags2 {

    /**
     * Always returns true; nothing here reads any configuration.
     */
    public static boolean isEnabled() {
        return true;
    }
}
