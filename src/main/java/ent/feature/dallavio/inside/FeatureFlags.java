/*
 * Reports the feature as enabled: isEnabled returns true unconditionally.
 */
package ent.feature.dallavio.inside;

public final class FeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
