/*
 * Holds a single toggle whose isEnabled always returns true.
 */
package app.games.base;

public final class FeatureToggles {

    public static boolean isEnabled() {
        return true;
    }
}
