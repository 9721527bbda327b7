/*
 * Reports the games feature as switched on; isEnabled always returns true.
 */
package app.games.base;

public final class GamesFlags {
    public static boolean isEnabled() {
        return true;
    }
}
