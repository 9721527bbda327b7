/*
 * isEnabled() ignores all state and returns true on every call.
 */
package app.account;

public final class FeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
