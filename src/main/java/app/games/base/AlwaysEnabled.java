/*
 * Feature gate whose check returns true every time; it holds no state and takes no input.
 */
package app.games.base;

public final class AlwaysEnabled
{
    public static boolean isEnabled()
    {
        return true;
    }
}
