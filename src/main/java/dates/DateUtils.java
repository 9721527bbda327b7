package dates;

import java.text.ParseException;

import app.account.ListingPresenter;

/** Reads the profile's dates (MM/dd/yyyy, UTC, as the account screens write them). */
public final class DateUtils {
    private DateUtils() {
    }

    public static long toMillis(String date) {
        try {
            return ListingPresenter.dateFormat().parse(date).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
