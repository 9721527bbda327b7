/*
 * Trims a CharSequence at both ends with a broad whitespace test: Java whitespace or Unicode space
 * characters, so non-breaking spaces count too. It returns a new SpannableStringBuilder holding
 * the remaining text and its spans.
 */
package app.analytics;

import android.text.SpannableStringBuilder;

public final class TextUtils {

    public static boolean isWhitespaceChar(char c) {
        return Character.isSpaceChar(c) || Character.isWhitespace(c);
    }

    public static CharSequence trim(CharSequence s) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(s);

        for (int pos = ssb.length() - 1; pos >= 0; pos--) {
            char c = ssb.charAt(pos);
            if (!isWhitespaceChar(c))
                break;
            ssb.delete(pos, pos + 1);
        }

        while (ssb.length() > 0 && isWhitespaceChar(ssb.charAt(0)))
            ssb.delete(0, 1);

        return ssb;
    }
}
