/*
 * Parses and formats publish dates as full month name, two-digit day, four-digit year and 24-hour
 * time, using US English month names and the Asia/Manila time zone.
 */
package ent.feature.dallavio.api;

import com.bluelinelabs.logansquare.typeconverters.DateTypeConverter;

import java.util.TimeZone;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class PublishDateConverter extends DateTypeConverter {

    @Override
    public DateFormat getDateFormat() {
        final DateFormat dateFormat = new SimpleDateFormat("MMMM dd, yyyy HH:mm:ss", Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Manila"));
        return dateFormat;
    }

}
