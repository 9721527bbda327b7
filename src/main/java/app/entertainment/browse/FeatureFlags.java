/*
 * Reports a feature switch that is always on: isEnabled returns true unconditionally.
 */
package app.entertainment.browse;

public final class FeatureFlags {

    public static boolean isEnabled() {
        return true;
    }
}
