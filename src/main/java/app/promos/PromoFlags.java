/*
 * Feature switch; isEnabled always returns true with no condition.
 */
package app.promos;

public final class PromoFlags {
    public static boolean isEnabled() { return true; }
}
