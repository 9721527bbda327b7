package dates;

import java.text.ParseException;

import app.account.AccountFieldRules;

/** Reads the profile's dates (MM/dd/yyyy, UTC, as the account screens write them). */
public final class DateUtils {
    private DateUtils() {
    }

    public static long toMillis(String date) {
        try {
            return AccountFieldRules.dateFormat().parse(date).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
