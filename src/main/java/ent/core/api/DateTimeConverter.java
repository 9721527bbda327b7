/*
 * Parses and formats date-times in the yyyy-MM-dd HH:mm:ss pattern on a 24-hour clock, in the
 * fixed Asia/Manila zone with US locale symbols. Each getDateFormat call builds a new formatter.
 */
package ent.core.api;

import java.util.TimeZone;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateTimeConverter extends com.bluelinelabs.logansquare.typeconverters.DateTypeConverter
{
    @Override
    public DateFormat getDateFormat()
    {
        var format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("Asia/Manila"));
        return format;
    }
}
