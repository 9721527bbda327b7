/*
 * Holds one switch whose isEnabled() always returns true.
 */
package app.episodes;

public final class WatchListFlags {

    public static boolean isEnabled() {
        return true;
    }
}
