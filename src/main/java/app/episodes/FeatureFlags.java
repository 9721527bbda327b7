/*
 * Holds a single switch whose isEnabled() always returns true.
 */
package app.episodes;

public final class FeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
