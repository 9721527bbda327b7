/*
 * Converts a Date to epoch milliseconds; a null date throws NullPointerException.
 */
package ent.feature.bookmarks.db;

import java.util.Date;

public final class DateConverter
{
    public static long toMillis(final Date date)
    {
        return date.getTime();
    }
}
