/*
 * Holds one video entry read from JSON or an Android Parcel and exposes it as a content item. Raw
 * fields are filled by the JSON mapper or by the Parcel constructor, and both then call
 * initDerivedFields to build the display title, analytics section and image url. Those derived
 * values, plus pinned and sourceOverride, are not written to the Parcel. Section and subsection
 * are filled from the page url when absent.
 */
package ent.feature.dallavio.api;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;

import app.colors.StringResourceIds;

import org.apache.commons.lang3.StringUtils;

import java.util.Date;

public class VideoData implements content.ContentItem {
    /**
     * Needed by Parcelable; it delegates to the Parcel constructor, which rebuilds the derived
     * fields.
     */
    public static final Parcelable.Creator<VideoData> CREATOR = new Parcelable.Creator<VideoData>() {
        @Override
        public VideoData createFromParcel(Parcel in) {
            return new VideoData(in);
        }

        @Override
        public VideoData[] newArray(int size) {
            return new VideoData[size];
        }
    };
    public transient String analyticsSection;
    public transient String imageUrl;

    public transient CharSequence title;
    public transient boolean pinned;
    public String author;
    public String dailymotionFile;
    public String description;
    public Date publishDate;
    public Date updateTimestamp;
    public String gaAuthor;
    public byte geoException;
    public long videoId;
    public String image;
    public byte orientation;
    public String htmlTitle;
    public String pageUrl;
    public byte percentage;
    public String section;
    public int showId;
    public String showName;
    public String status;
    public String subsection;
    public String videoFile;
    public byte defaultSource;
    public String keywords;
    /**
     * Null means no override, so getSource falls back to defaultSource.
     */
    public transient Byte sourceOverride;

    public VideoData() {
        // Used by the JSON mapper
    }

    @Override
    public Date getUpdateTimestamp() {
        return updateTimestamp;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getGaAuthor() {
        return gaAuthor;
    }

    @Override
    public String getAuthor() {
        return author;
    }

    @Override
    public boolean isEligible() {
        return content.ContentItemDefaults.isEligible(this);
    }

    public String getAnalyticsSection() {
        return analyticsSection;
    }

    @Override
    public String getSection() {
        // A missing or "Lifestyle" section is replaced by a finer name from the path, e.g. pageUrl
        // "lifestyle/travel/x" gives "Travel". If no rule matches, section stays null and is
        // recomputed on the next call.
        if(section == null || section.equals("Lifestyle")) {
            section = DallaVioSections.toSectionName(pageUrl);
        }

        return section;
    }

    public String getDailymotionFile() {
        return dailymotionFile;
    }

    public int getGeoException() {
        // Reads the byte as unsigned, so a stored -1 returns 255.
        return Byte.toUnsignedInt(geoException);
    }

    public boolean isPinned() {
        return pinned;
    }

    public String getArticleUrl() {
        return pageUrl;
    }

    @Override
    public Date getPublishDate() {
        return publishDate;
    }

    public int getShowId() {
        return showId;
    }

    public String getShowName() {
        return showName;
    }

    @Override
    public long getId() {
        return videoId;
    }

    @Override
    public CharSequence getTitle() {
        return title;
    }

    @Override
    public String getUrl() {
        return content.ContentItemDefaults.getUrl(this);
    }

    public String getStatus() {
        return status;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public byte getSource() {
        return sourceOverride == null? defaultSource : sourceOverride;
    }

    public String getVideoFile() {
        return videoFile;
    }

    public boolean isPercentageZero() {
        return percentage == 0;
    }

    public void initDerivedFields() {
        // Html.fromHtml turns the title markup into styled text for display.
        title = Html.fromHtml(htmlTitle);
        analyticsSection = DallaVioSections.toAnalyticsSection(pageUrl);

        // Example with image "a.jpg": percentage 0 gives ".../images/original/a.jpg"; otherwise
        // orientation 1 gives ".../images/1200_675_a.jpg" and any other orientation gives
        // ".../images/900_675_a.jpg". A blank image leaves imageUrl as it was.
        if (StringUtils.isNotBlank(image)) {
            imageUrl = "https://images.media-portal.example/entertainment/videos/images/";
            if (isPercentageZero()) {
                imageUrl += "original/";
            }
            else {
                imageUrl += (orientation == 1? "1200_675_" : "900_675_");
            }
            imageUrl += image;
        }
    }

    public void setSourceOverride(byte source) {
        sourceOverride = source;
    }

    /**
     * Passing null throws NullPointerException when it is unboxed into the primitive field.
     */
    public void setPinned(Boolean pin) {
        pinned = pin;
    }

    @Override
    public String getKeywords() {
        return keywords;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reads in the Parcel constructor exactly, so a new field
        // has to be added at the same position in both.
        dest.writeLong(videoId);
        dest.writeString(htmlTitle);
        dest.writeString(dailymotionFile);
        dest.writeString(videoFile);
        dest.writeByte(defaultSource);
        dest.writeByte(geoException);
        dest.writeString(pageUrl);
        dest.writeString(author);
        dest.writeSerializable(publishDate);
        dest.writeSerializable(updateTimestamp);
        dest.writeString(description);
        dest.writeString(gaAuthor);
        dest.writeString(keywords);
        dest.writeString(status);
        dest.writeString(image);
        dest.writeByte(orientation);
        dest.writeByte(percentage);
        dest.writeInt(showId);
        dest.writeString(section);
        dest.writeString(subsection);
        dest.writeString(showName);
    }

    @Override
    public String getSubsection() {
        // Filled from the page url on first request; toSubsectionName returns null for lifestyle
        // paths and throws if the path lacks a second '/'.
        if(subsection == null) {
            subsection = DallaVioSections.toSubsectionName(pageUrl);
        }

        return subsection;
    }

    @Override
    public int getAdUnitResId() {
        return StringResourceIds.ad_unit_video;
    }

    public VideoData(Parcel in) {
        videoId = in.readLong();
        htmlTitle = in.readString();
        dailymotionFile = in.readString();
        videoFile = in.readString();
        defaultSource = in.readByte();
        geoException = in.readByte();
        pageUrl = in.readString();
        author = in.readString();
        publishDate = (Date) in.readSerializable();
        updateTimestamp = (Date) in.readSerializable();
        description = in.readString();
        gaAuthor = in.readString();
        keywords = in.readString();
        status = in.readString();
        image = in.readString();
        orientation = in.readByte();
        percentage = in.readByte();
        showId = in.readInt();
        section = in.readString();
        subsection = in.readString();
        showName = in.readString();

        // Derived fields are not parcelled, so they are rebuilt here from the fields just read.
        initDerivedFields();
    }


}
