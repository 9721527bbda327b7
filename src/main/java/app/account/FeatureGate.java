/*
 * Reports a feature switch that is fixed on: isEnabled always returns true.
 */
package app.account;

public final class FeatureGate {
    public static boolean isEnabled() {
        return true;
    }
}
