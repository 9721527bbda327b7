/*
 * Checks that a string is non-null, non-empty and contains no plain space character.
 */
package auth;

import kotlin.text.StringsKt;

public final class StringUtils {
    public static final StringUtils INSTANCE = new StringUtils();

    public static final boolean isSingleWord(String input) {
        return (input != null && input.length() != 0 && StringsKt.indexOf(input, ' ', 0, false) < 0);
    }
}
