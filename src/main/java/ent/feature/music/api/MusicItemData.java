/*
 * Represents one entry of the latest-music list as AbstractContent. The JSON mapper sets the
 * stored fields and calls prepare. prepare resolves the section from contentClassification and
 * stops at invalid items; otherwise it derives the formatted title, page URL and image URL that
 * the getters return. The transient fields hold only these derived values.
 */
package ent.feature.music.api;

import android.text.Html;

import com.bluelinelabs.logansquare.typeconverters.DateTypeConverter;

import org.apache.commons.lang3.StringUtils;

import java.util.TimeZone;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import content.AbstractContent;

public class MusicItemData extends AbstractContent {
    public transient String section;
    public transient String recordUrl;
    public transient String musicUrl;
    public transient CharSequence formattedTitle;

    public long id;
    public String title;

    public String image;

    public byte contentClassification;

    public String categoryLabel;

    public Date publishDate;

    public String url;

    public byte status;

    @Override
    public byte getSite() {
        return 5;
    }

    @Override
    public long getId() {
        return id;
    }

    public String getSection() {
        return categoryLabel;
    }

    @Override
    public String getType() {
        return section;
    }

    @Override
    public CharSequence getTitle() {
        return formattedTitle;
    }

    public boolean isFeatured() {
        return false;
    }

    @Override
    public Date getDate() {
        return publishDate;
    }

    @Override
    public String getImageUrl() {
        return recordUrl;
    }

    @Override
    public String getUrl() {
        return musicUrl;
    }

    public boolean isInvalid() {
        // Valid only when status is 1 and the classification resolved to a section. For example,
        // status 1 with classification 2 passes, and status 0 fails whatever the classification.
        return status != 1 || contentClassification == -1;
    }

    public void prepare() {
        section = MusicSectionPaths.pathFor(contentClassification);
        // An unresolved classification is forced to -1, so isInvalid reports the item and the
        // switch below never sees that value.
        if (section == null) {
            contentClassification = -1;
        }

        if (isInvalid()) {
            // Invalid items keep formattedTitle, musicUrl and recordUrl null.
            return;
        }

        formattedTitle = Html.fromHtml(title);
        musicUrl = "https://www.network.example/music/" + url;

        // Determine image URL
        if (StringUtils.isNotBlank(image)) {
            // This local shadows the section field, so the field keeps the path from
            // MusicSectionPaths.
            String section;
            switch (contentClassification) {
                case 0: section = "articles/"; break;
                case 1: section = "gallery/"; break;
                case 2: section = "videos/"; break;
                // A classification that pathFor resolves but that is not 0, 1 or 2 ends here in an
                // AssertionError.
                default: throw new AssertionError();
            }
            // For example, classification 1 with image "x.jpg" gives the image host prefix, then
            // "gallery/main/", then "x.jpg".
            recordUrl = "https://images.network.example/records/" + section + "main/" + image;
        }
    }

    public static class PublishDateFormatter extends DateTypeConverter {
        @Override
        public DateFormat getDateFormat() {
            // Month name, day, year, then 12-hour time with an AM/PM marker, in US English and a
            // fixed time zone regardless of the device's settings.
            SimpleDateFormat formatter = new SimpleDateFormat("MMMM d, yyyy hh:mm a", Locale.US);
            formatter.setTimeZone(TimeZone.getTimeZone("Asia/Manila"));
            return formatter;
        }
    }
}
