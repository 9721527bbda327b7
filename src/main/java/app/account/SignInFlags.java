/*
 * Feature switch whose isEnabled always returns true.
 */
package app.account;

public final class SignInFlags {

    public static boolean isEnabled() {
        return true;
    }
}
