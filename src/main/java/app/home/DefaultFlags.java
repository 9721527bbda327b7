/*
 * Flag check that returns true on every call and holds no state.
 */
package app.home;

public final class DefaultFlags {

    public static boolean isEnabled() {
        return true;
    }

}
