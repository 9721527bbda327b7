/*
 * Feature switch for promos; isEnabled returns true unconditionally.
 */
package promos.ui;

public final class PromosFeature {

    public static boolean isEnabled() {
        return true;
    }
}
