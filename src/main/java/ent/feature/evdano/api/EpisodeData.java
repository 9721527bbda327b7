/*
 * Models one episode or article item and turns its raw fields into what a list displays. Raw
 * fields come from JSON or a Parcel. prepareDisplayFields then derives the transient title,
 * summary and imageUrl, formatting the title with two regular expressions and the lead as HTML.
 * Several getters prefer values from the nested video object over the item's own fields, and
 * getUrl builds a web address from section and slug. Equality and hashing use the id plus the
 * derived display fields.
 */
package ent.feature.evdano.api;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;

import app.analytics.TextUtils;

import ent.core.api.ContentItem;
import ent.core.api.IdFormatter;

import org.apache.commons.lang3.StringUtils;

import java.util.Objects;

import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EpisodeData implements ContentItem {
    public static final Parcelable.Creator<EpisodeData> CREATOR = new Parcelable.Creator<EpisodeData>() {
        @Override
        public EpisodeData createFromParcel(Parcel in) {
            return new EpisodeData(in);
        }

        @Override
        public EpisodeData[] newArray(int size) {
            return new EpisodeData[size];
        }
    };
    /**
     * Matches an optional "category: " prefix, a main part that contains no digits, an optional "
     * | episode" part and an optional parenthesised part. formatTitle requires the whole title to
     * match.
     */
    public static final Pattern longTitlePattern =
            Pattern.compile("(?:(.+?): )?(\\D+?)(?: \\| (.+?))?(?: ?\\((.+?)\\))?");
    /**
     * Needs a "show:" prefix and an episode part ending in a digit. Titles whose main part holds a
     * number cannot match longTitlePattern, so they fall through to this pattern.
     */
    public static final Pattern shortTitlePattern =
            Pattern.compile("(.+?): ?(?:(.+?) - )?(.+?\\d+?)(?: ?\\((.+?)\\))?(?: \\| (.+?))?(?: ?\\((.+?)\\))?");
    public long id;
    public String rawTitle;
    public String lead;
    public String publishDate;
    public Date publishTimestamp;
    public EpisodePhotoData photo;
    public String youtubeId;
    public String dailymotionId;
    public EpisodeVideoData video;
    public String image;
    public String slug;
    public byte contentType;
    public byte status;
    public String section;
    /**
     * These transient display fields are not parceled; prepareDisplayFields derives them from the
     * raw fields, and equals and hashCode compare them.
     */
    public transient CharSequence title;
    public transient CharSequence summary;
    public transient String imageUrl;
    /**
     * Null means getType falls back to the video's default player; a value set through
     * setTypeOverride takes precedence. It is not parceled.
     */
    public transient Byte typeOverride = null;

    public EpisodeData() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other corrupts every later field.
     */
    public EpisodeData(Parcel in) {
        id = in.readLong();
        rawTitle = in.readString();
        lead = in.readString();
        publishDate = in.readString();
        publishTimestamp = (Date) in.readSerializable();
        photo = in.readParcelable(EpisodePhotoData.class.getClassLoader());
        image = in.readString();
        video = in.readParcelable(EpisodeVideoData.class.getClassLoader());
        dailymotionId = in.readString();
        youtubeId = in.readString();
        slug = in.readString();
        contentType = in.readByte();
        status = in.readByte();
        section = in.readString();

        // The derived display fields are not in the parcel, so deriving them is left to
        // prepareDisplayFields.
        prepareDisplayFields();
    }

    public static CharSequence formatHtml(String html) {
        // Null and empty input are returned unchanged. For "a\n\n\n\nb  c" the steps below yield
        // the HTML a<br/><br/>b c, which Html.fromHtml then turns into styled text.
        if (StringUtils.isEmpty(html)) {
            return html;
        }

        html =
                html
                        // Strip leading and trailing whitespace
                        .trim()

                        // Collapse runs of blank lines into a single blank line
                        .replaceAll("\n\n+", "\n\n")

                        // Replace consecutive spaces with a single space
                        .replaceAll(" +", " ")

                        // Convert newlines to HTML line breaks
                        .replace("\n", "<br/>");

        return Html.fromHtml(html);
    }

    public static CharSequence formatTitle(String title) {
        title = title.replaceAll(" +", " ").trim();

        // Expects a non-null title; runs of spaces collapse to one before matching. A title
        // matching longTitlePattern goes to formatShortTitle, otherwise one matching
        // shortTitlePattern goes to formatLongTitle. Any other title is passed to Html.fromHtml as
        // it is.
        Matcher longMatchHelper = longTitlePattern.matcher(title);
        Matcher shortMatchHelper = shortTitlePattern.matcher(title);

        // For "Show: Episode 5 (Guest)" the digit rules out longTitlePattern. shortTitlePattern
        // then gives show "Show", episode "Episode 5" and featured "Guest", rebuilt as "Show:
        // Episode 5 (Guest)" with a non-breaking space inside "Episode 5".
        if (longMatchHelper.matches()) {
            title = formatShortTitle(longMatchHelper);
        } else if (shortMatchHelper.matches()) {
            title = formatLongTitle(shortMatchHelper);
        }

        return Html.fromHtml(title);
    }

    public static String replaceSpaces(String text) {
        // Non-breaking spaces keep each part together on one line when the title wraps.
        return text.replace(' ', '\u00a0');
    }

    /**
     * Reads the four groups of longTitlePattern. The category gets non-breaking spaces but the
     * main title keeps normal ones. The parenthesised part goes on its own line: "News: Big Story
     * | Part Two (Guest)" becomes News: Big Story | Part Two, then a <br/> and (Guest).
     */
    public static String formatShortTitle(Matcher longMatchHelper) {
        String category = longMatchHelper.group(1);
        String title = longMatchHelper.group(2);
        String episode = longMatchHelper.group(3);
        String featuring = longMatchHelper.group(4);

        StringBuilder builder = new StringBuilder();

        if (StringUtils.isNotEmpty(category)) {
            builder.append(replaceSpaces(category))
                    .append(": ")
                    .append(title);
        } else {
            builder.append(replaceSpaces(title));
        }

        if (StringUtils.isNotEmpty(episode)) {
            builder.append(" | ")
                    .append(replaceSpaces(episode));
        }

        if (StringUtils.isNotEmpty(featuring)) {
            builder.append("<br/>")
                    .append('(')
                    .append(replaceSpaces(featuring))
                    .append(')');
        }

        return builder.toString();
    }

    /**
     * Reads the six groups of shortTitlePattern. Show and category keep normal spaces while the
     * episode and every later part use non-breaking ones. An empty optional group is left out
     * together with its separator.
     */
    public static String formatLongTitle(Matcher shortMatchHelper) {
        String show = shortMatchHelper.group(1);
        String category = shortMatchHelper.group(2);
        String episode = shortMatchHelper.group(3);
        String featured = shortMatchHelper.group(4);
        String category2 = shortMatchHelper.group(5);
        String featured2 = shortMatchHelper.group(6);

        StringBuilder builder = new StringBuilder();

        builder.append(show)
                .append(": ");

        if (StringUtils.isNotEmpty(category)) {
            builder.append(category)
                    .append(" - ");
        }

        builder.append(replaceSpaces(episode));

        if (StringUtils.isNotEmpty(featured)) {
            builder.append(" (")
                    .append(replaceSpaces(featured))
                    .append(')');
        }

        if (StringUtils.isNotEmpty(category2)) {
            builder.append(" | ")
                    .append(replaceSpaces(category2));
        }

        if (StringUtils.isNotEmpty(featured2)) {
            builder.append(" (")
                    .append(replaceSpaces(featured2))
                    .append(')');
        }

        return builder.toString();
    }

    public String getCategoryName() {
        // Values 2 and 4 share a name; any other value, including 3, gives null.
        switch (contentType) {
            case 0:
                return "Showbiz News";

            case 1:
                return "TV";

            case 2:
            case 4:
                return "Celebrity Life";

            case 6:
                return "Star Profiles";

            case 5:
                return "Engage";

            default:
                return null;
        }
    }

    public String getShareUrl() {
        return IdFormatter.shortCodeOf(this);
    }

    public byte getContentType() {
        return contentType;
    }

    public String getDailymotionId() {
        return (video == null) ? dailymotionId : video.dailymotionId;
    }

    public String getPublishDate() {
        return publishDate;
    }

    /**
     * The video's geoException byte is read as unsigned, so -1 becomes 255; without a video the
     * group is 0.
     */
    public int getGeoGroup() {
        return (video == null) ? 0 : Byte.toUnsignedInt(video.geoException);
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public CharSequence getTitle() {
        return title;
    }

    @Override
    public String getUrl() {
        final String section;

        // Only a section of "pa", in any letter case, maps to the news path.
        if ("pa".equalsIgnoreCase(this.section)) {
            section = "news";
        } else {
            section = "entertainment";
        }

        return StringUtils
                .removeEnd(
                        String.format(
                                Locale.ROOT,
                                "%s%s/%s",
                                "https://www.channel.example/",
                                section,
                                slug),
                        "/");
    }

    public CharSequence getSummary() {
        return summary;
    }

    public String getSlug() {
        return slug;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Precedence is typeOverride, then the video's defaultPlayer, then 0.
     */
    public byte getType() {
        if (typeOverride == null) {
            return (video == null) ? 0 : video.defaultPlayer;
        }

        return typeOverride;
    }

    public String getYoutubeId() {
        return (video == null) ? youtubeId : video.youtubeId;
    }

    /**
     * True only when a publish time is set, and an item with status 1 also needs that time not to
     * have passed. With yesterday's time, status 1 gives false while status 0 gives true.
     */
    public boolean isAvailable() {
        return (publishTimestamp != null) &&
                (status != 1 || !new Date().after(publishTimestamp));
    }

    /**
     * Prepares view data for display
     */
    public void prepareDisplayFields() {
        if (isAvailable()) {
            return;
        }

        title = formatTitle(rawTitle);
        summary = TextUtils.trim(formatHtml(lead));

        // The image address comes from the photo if present, else from the image file name.
        // Failing both, it uses the item's own youtubeId field directly, not the video's id.
        if (photo != null) {
            imageUrl = photo.getUrl();
        } else {
            if (StringUtils.isNotEmpty(image)) {
                imageUrl = "https://images.channel.example/entertainment/videos/images/original/" + image;
            } else {
                imageUrl = "https://img.youtube.com/vi/" + youtubeId + "/hqdefault.jpg";
            }
        }
    }

    public void setTypeOverride(byte typeOverride) {
        this.typeOverride = typeOverride;
    }

    public void setSection(String section) {
        this.section = section;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(rawTitle);
        dest.writeString(lead);
        dest.writeString(publishDate);
        dest.writeSerializable(publishTimestamp);
        dest.writeParcelable(photo, flags);
        dest.writeString(image);
        dest.writeParcelable(video, flags);
        dest.writeString(dailymotionId);
        dest.writeString(youtubeId);
        dest.writeString(slug);
        dest.writeByte(contentType);
        dest.writeByte(status);
        dest.writeString(section);
    }

    /**
     * Hashes the same four values that equals compares, keeping the two consistent. Three of them
     * are derived, so two items with the same id are unequal until their display fields match.
     */
    @Override
    public int hashCode() {
        int result = Long.hashCode(id) * 31 + Objects.hashCode(title);

        result = 31 * result + Objects.hashCode(summary);
        result = 31 * result + Objects.hashCode(imageUrl);

        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        EpisodeData episodeData = (EpisodeData) o;

        return id == episodeData.id &&
                Objects.equals(title, episodeData.title) &&
                Objects.equals(summary, episodeData.summary) &&
                Objects.equals(imageUrl, episodeData.imageUrl);
    }
}
