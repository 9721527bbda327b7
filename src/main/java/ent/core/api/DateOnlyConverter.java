/*
 * Parses and formats calendar dates in the yyyy-MM-dd pattern, in the fixed Asia/Manila time zone
 * with US locale symbols. Each getDateFormat call builds a new formatter.
 */
package ent.core.api;

import java.util.TimeZone;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateOnlyConverter extends com.bluelinelabs.logansquare.typeconverters.DateTypeConverter
{
    @Override
    public DateFormat getDateFormat()
    {
        var format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("Asia/Manila"));
        return format;
    }
}
