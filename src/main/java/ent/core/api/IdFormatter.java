package ent.core.api;

import android.text.TextUtils;

import org.apache.commons.lang3.StringUtils;

public final class IdFormatter
{
    // Last three digits in reverse order, or the whole number padded with zeros to three characters.
    public static String toShortCode(long id)
    {
        var value = Long.toString(id);

        // For example, 12345 gives "543". The sign counts as a character, so -12 reverses to
        // "21-".
        if (value.length() >= 3)
        {
            var end = value.length();
            var start = end - 3;

            return TextUtils.getReverse(value, start, end).toString();
        }
        else
        {
            return StringUtils.leftPad(value, 3, '0');
        }
    }

    public static String shortCodeOf(ContentItem item)
    {
        return toShortCode(item.getId());
    }
}
