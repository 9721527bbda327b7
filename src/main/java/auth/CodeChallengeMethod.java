/*
 * Enumerates the two code challenge methods, S256 and plain; all returns a new array holding both
 * on each call.
 */
package auth;

public enum CodeChallengeMethod {
    S256("S256"),
    PLAIN("plain");

    CodeChallengeMethod(String code) {
    }

    public static final CodeChallengeMethod[] all() {
        return new CodeChallengeMethod[]{
                S256,
                PLAIN
        };
    }
}
