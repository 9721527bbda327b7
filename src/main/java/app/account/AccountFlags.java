/*
 * Feature switch whose isEnabled always returns true.
 */
package app.account;

public final class AccountFlags {

    public static boolean isEnabled() {
        return true;
    }
}
