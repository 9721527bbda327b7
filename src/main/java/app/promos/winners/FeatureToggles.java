/*
 * isEnabled returns true unconditionally, so every check on it passes.
 */
package app.promos.winners;

public final class FeatureToggles {
    public static boolean isEnabled() {
        return true;
    }
}
