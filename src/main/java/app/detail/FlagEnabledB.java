/*
 * Flag check whose isEnabled returns true with no conditions.
 */
package app.detail;

public final class FlagEnabledB {
    public static boolean isEnabled() {
        return true;
    }
}
