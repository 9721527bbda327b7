package app.login;

/**
 * Holds the "email:password" of the sign-in in flight until it succeeds (SignInActivity).
 */
public final class SharedStringHolder {
    private static String value = "";

    public static String getValue() {
        return value;
    }

    public static void setValue(String newValue) {
        value = newValue;
    }
}
