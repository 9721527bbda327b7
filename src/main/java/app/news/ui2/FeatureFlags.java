/*
 * isEnabled returns true unconditionally, so every caller takes the enabled path.
 */
package app.news.ui2;

public final class FeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
