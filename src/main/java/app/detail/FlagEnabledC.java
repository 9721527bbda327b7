/*
 * Flag check whose isEnabled returns true with no conditions.
 */
package app.detail;

public final class FlagEnabledC {
    public static boolean isEnabled() {
        return true;
    }
}
