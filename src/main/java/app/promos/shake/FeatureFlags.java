/*
 * Reports the feature as enabled; isEnabled always returns true.
 */
package app.promos.shake;

public final class FeatureFlags {

    public static boolean isEnabled() {
        return true;
    }
}
