/*
 * Holds one full news story as a ContentItem, filled either by the JSON mapper or from a Parcel.
 * Both paths end in parseContent, which derives the decoded title, the iframe source in the cover
 * content and the gallery ID embedded in the main content. These transient fields are never
 * written out. Several getters delegate to ContentItemDefaults or ContentUtils, passing this
 * object.
 */
package ent.feature.news.api;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;

import app.article.ArticleUtils;

import content.ContentItem;
import content.ContentItemDefaults;
import content.ContentUtils;

import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

import app.colors.StringResourceIds;

public class NewsStoryData implements ContentItem {
    /** The ID. */
    public long id;
    /** The title; may contain HTML. */
    public String title;
    public Date timestamp;
    /** The authors used for analytics. */
    public String analyticsAuthors;
    /** The section of the content. */
    public SectionData section;
    /** Special author. */
    public String specialAuthor;
    /** The main content; may hold an embedded gallery. */
    public String mainContent;
    /** The cover photo or video content. */
    public String coverContent;
    /** When the story was last updated. */
    public Date updatedAsOf;
    public String status;
    public String permanentUrl;
    /** The image URL. */
    public String imageUrl;
    /** The title with HTML decoded. */
    public transient CharSequence formattedTitle;
    /** The gallery ID found in the main content, or -1. */
    public transient int galleryId;
    /** Extracted from the cover content. */
    public transient String contentText;

    /**
     * Used by the JSON mapper, which then sets the fields and calls parseContent.
     */
    public NewsStoryData() {}

    @Override
    public long getId() {
        return id;
    }

    @Override
    public Date getUpdateTimestamp() {
        return updatedAsOf;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public boolean isEligible() {
        return ContentItemDefaults.isEligible(this);
    }

    @Override
    public String getSubsection() {
        return ContentUtils.getSubsection(this);
    }

    @Override
    public String getUrl() {
        return ContentUtils.getUrl(this);
    }

    @Override
    public String getKeywords() {
        return ContentUtils.getKeywords(this);
    }

    @Override
    public String getSection() {
        // Reads through the nested section, so section must be set before this is called.
        return section.sectionName;
    }

    @Override
    public String getAuthor() {
        return specialAuthor;
    }

    public String getContentText() {
        return contentText;
    }

    @Override
    public String getDescription() {
        return mainContent;
    }

    @Override
    public String getGaAuthor() {
        return analyticsAuthors;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public Date getPublishDate() {
        return timestamp;
    }

    @Override
    public CharSequence getTitle() {
        return formattedTitle;
    }

    @Override
    public int getAdUnitResId() {
        return StringResourceIds.ad_unit_news;
    }

    public int getGalleryId() {
        return galleryId;
    }

    public String getArticleUrl() {
        return permanentUrl;
    }

    // to be called after unmarshalling
    public void parseContent() {
        // Runs only on fields already set. A null mainContent yields a gallery ID of -1.
        formattedTitle = Html.fromHtml(title);

        // extract from cover_photo_video_content
        Timber.d(coverContent);
        // Each parseContent call recomputes all three derived fields from the current raw fields,
        // with the cover content's iframe source stored as contentText and the main content's
        // gallery ID stored as galleryId.
        contentText = ArticleUtils.extractIframeSrc(coverContent);

        // extract from main content
        galleryId = GalleryIdParser.parseGalleryId(mainContent);
    }

    public static final Parcelable.Creator<NewsStoryData> CREATOR = new Parcelable.Creator<NewsStoryData>() {
        @Override
        public NewsStoryData createFromParcel(Parcel source) {
            return new NewsStoryData(source);
        }

        @Override
        public NewsStoryData[] newArray(int size) {
            return new NewsStoryData[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel writes them, so a change to one must be made
     * in the other, or fields would receive each other's values.
     */
    public NewsStoryData(Parcel in) {
        id = in.readLong();
        title = in.readString();
        coverContent = in.readString();
        section = in.readParcelable(SectionData.class.getClassLoader());
        specialAuthor = in.readString();
        timestamp = (Date) in.readSerializable();
        updatedAsOf = (Date) in.readSerializable();
        mainContent = in.readString();
        analyticsAuthors = in.readString();
        status = in.readString();
        imageUrl = in.readString();
        permanentUrl = in.readString();
        // The derived fields are not parcelled, so they are rebuilt here.
        parseContent();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(coverContent);
        // section goes through its own Parcelable code, and the two dates are written as
        // Serializable.
        dest.writeParcelable(section, flags);
        dest.writeString(specialAuthor);
        dest.writeSerializable(timestamp);
        dest.writeSerializable(updatedAsOf);
        dest.writeString(mainContent);
        dest.writeString(analyticsAuthors);
        dest.writeString(status);
        dest.writeString(imageUrl);
        dest.writeString(permanentUrl);
    }

    public static class GalleryIdParser {
        /** The pattern where the gallery ID can be extracted. */
        public static final Pattern galleryPattern = Pattern.compile(".*?<gallery id=['\"]gallery_(\\d+?)['\"]></gallery>.*", Pattern.DOTALL);

        public static int parseGalleryId(String mainContent) {
            if (mainContent == null) {
                return -1;
            }
            Matcher matcher = galleryPattern.matcher(mainContent);
            // Without a match the result is -1, and a digit run too long for an int makes
            // Integer.parseInt throw NumberFormatException.
            return matcher.matches() ? Integer.parseInt(matcher.group(1)) : -1;
        }
    }
}
