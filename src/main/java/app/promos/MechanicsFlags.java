/*
 * Feature switch whose isEnabled method returns true unconditionally.
 */
package app.promos;

public final class MechanicsFlags {
    public static boolean isEnabled() { return true; }
}
