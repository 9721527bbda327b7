/*
 * Flag check whose isEnabled returns true with no conditions.
 */
package app.detail;

public final class FlagEnabledA {
    public static boolean isEnabled() {
        return true;
    }
}
