/*
 * Reports a feature as enabled: isEnabled returns true unconditionally and reads no configuration.
 */
package lifestyle;

public final class FeatureToggle {
    public static boolean isEnabled() {
        return true;
    }
}
