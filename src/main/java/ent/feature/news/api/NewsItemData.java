/*
 * Models one entry of the latest-news list as AbstractContent, with raw fields filled from JSON
 * and transient display fields computed by prepareDisplayFields. The title, date and URL getters
 * return those derived fields, so they stay null unless prepareDisplayFields built them.
 */
package ent.feature.news.api;

import android.text.Html;

import content.AbstractContent;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import com.bluelinelabs.logansquare.typeconverters.DateTypeConverter;

public class NewsItemData extends AbstractContent {
    public long id;
    public Date publishedDate;
    public byte mobile;
    public String permanentUrl;
    public String thumbnail;
    public Date time;
    public String title;

    /** Title formatted for display. */
    public transient CharSequence formattedTitle;
    /** Resulted by combining publishedDate and time. */
    public transient Date displayTime;
    /** The page URL built from permanentUrl. */
    public transient String url;

    /**
     * Any mobile value other than 1 counts as visible on the web.
     */
    public boolean isVisibleOnWeb() {
        return mobile != 1;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public String getType() {
        return "news";
    }

    @Override
    public String getImageUrl() {
        return thumbnail;
    }

    @Override
    public CharSequence getTitle() {
        return formattedTitle;
    }

    @Override
    public Date getDate() {
        return displayTime;
    }

    @Override
    public byte getSite() {
        return 11;
    }

    @Override
    public boolean isRestricted() {
        return false; // NO SPONSOR
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getSection() {
        return null; // NO SUBTITLE
    }

    public void prepareDisplayFields() {
        // display fields are only prepared when mobile is 1
        if (isVisibleOnWeb()) return;

        formattedTitle = Html.fromHtml(title);
        // time is only a time of day counted from the epoch in UTC, so adding it shifts the
        // publish date by that amount: a publish date plus 02:30 PM gives that date plus 14 h 30
        // min. Both dates must be set before this line runs.
        displayTime = new Date(publishedDate.getTime() + time.getTime());
        // The page URL is a fixed news base followed by permanentUrl.
        url = "https://www.broadcaster.example/news/" + permanentUrl;
    }

    public static class TimeConverter extends DateTypeConverter {
        @Override
        public DateFormat getDateFormat() {
            // A new format is built on each call, so no SimpleDateFormat instance is shared
            // between calls, and UTC makes parsed times pure offsets from midnight.
            final SimpleDateFormat format = new SimpleDateFormat("hh:mm a", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            return format;
        }
    }
}
