/*
 * Switch whose isEnabled always returns true, for any caller.
 */
package app.account;

public final class AlwaysEnabled {

    public static boolean isEnabled() {
        return true;
    }
}
