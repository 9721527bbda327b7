/*
 * Reports the shake-to-win feature as on; isEnabled always returns true.
 */
package app.promos.shake;

public final class ShakeToWinFlags {
    public static boolean isEnabled() {
        return true;
    }
}
