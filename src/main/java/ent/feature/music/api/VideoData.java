/*
 * Music video story that implements ContentItem, filled by its JSON mapper or from a Parcel. Raw
 * fields hold the server's values. The transient formattedTitle and webUrl are derived by
 * prepareDisplay, which the mapper's parse and the Parcel constructor both call last, so the
 * ContentItem getters see them set. Several ContentItem methods map onto raw fields (section from
 * categoryLabel, description from lead, article URL from sourceUrl). URL, subsection and
 * eligibility are computed by shared helpers.
 */
package ent.feature.music.api;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;

import com.valvotro.entertainment.mobile.R;

import content.ContentItem;
import content.ContentItemDefaults;
import content.ContentUtils;

import org.apache.commons.lang3.StringUtils;

import java.util.Date;

/**
 * Music video story (written from its callers: VideoViewModel, MusicVideoStoryActivity), shaped like
 * ArticleData. The JSON key "url" fills sourceUrl; formattedTitle and webUrl are rebuilt by
 * prepareDisplay after parsing and unparcelling.
 */
public class VideoData implements ContentItem {
    public long id;
    public String title;
    public String categoryLabel;
    public String author;
    public Date publishDate;
    public Date updateTimestamp;
    public String lead;
    public String keywords;
    public String status;
    public String image;
    public String sourceUrl;
    public String dailymotionId;
    public String youtubeId;
    public String adsParam;

    /**
     * Transient and left out of writeToParcel; both values are rebuilt from title and image rather
     * than stored.
     */
    public transient CharSequence formattedTitle;
    public transient String webUrl;

    public VideoData() {
    }

    /**
     * Derives formattedTitle by parsing title as HTML, so "Rock &amp; Roll" shows as "Rock &
     * Roll"; a null title leaves it null. webUrl is the media base path plus the image name and is
     * set only for a non-empty image. With no image, webUrl keeps whatever value it had, which is
     * null on a new object.
     */
    public void prepareDisplay() {
        formattedTitle = title == null ? null : Html.fromHtml(title);
        if (StringUtils.isNotEmpty(image)) {
            webUrl = "https://media.broadcaster.example/records/videos/main/" + image;
        }
    }

    public String getDailymotionId() {
        return dailymotionId;
    }

    public String getYoutubeId() {
        return youtubeId;
    }

    public String getAdsParam() {
        return adsParam;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public CharSequence getTitle() {
        // Returns the HTML-parsed title, not the raw string, so it is null until prepareDisplay
        // has run.
        return formattedTitle;
    }

    @Override
    public String getUrl() {
        // Delegates to the shared default, passing this item.
        return ContentItemDefaults.getUrl(this);
    }

    @Override
    public String getArticleUrl() {
        return sourceUrl;
    }

    @Override
    public String getStatus() {
        return status;
    }

    @Override
    public String getSection() {
        return categoryLabel;
    }

    @Override
    public String getSubsection() {
        // The subsection is computed by the shared helper from this item rather than stored in a
        // field.
        return ContentUtils.getSubsection(this);
    }

    @Override
    public String getAuthor() {
        return author;
    }

    @Override
    public String getGaAuthor() {
        // Returns the same value as getAuthor; both read the author field.
        return author;
    }

    @Override
    public String getKeywords() {
        return keywords;
    }

    @Override
    public String getDescription() {
        return lead;
    }

    @Override
    public Date getPublishDate() {
        return publishDate;
    }

    @Override
    public Date getUpdateTimestamp() {
        return updateTimestamp;
    }

    @Override
    public boolean isEligible() {
        // Eligibility is decided by the shared default for content items, given this item.
        return ContentItemDefaults.isEligible(this);
    }

    @Override
    public int getAdUnitResId() {
        // A fixed ad unit string resource for every video, independent of the item's fields.
        return R.string.ad_unit_video;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the contract with the Parcel constructor, so a new field must be
        // written and read at the same position in both.
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(categoryLabel);
        dest.writeString(author);
        // Dates are written as Serializable, so a null date survives the round trip as null.
        dest.writeSerializable(publishDate);
        dest.writeSerializable(updateTimestamp);
        dest.writeString(lead);
        dest.writeString(keywords);
        dest.writeString(status);
        dest.writeString(image);
        dest.writeString(sourceUrl);
        dest.writeString(dailymotionId);
        dest.writeString(youtubeId);
        dest.writeString(adsParam);
    }

    public VideoData(Parcel in) {
        id = in.readLong();
        title = in.readString();
        categoryLabel = in.readString();
        author = in.readString();
        // readSerializable returns an Object, hence the cast to Date.
        publishDate = (Date) in.readSerializable();
        updateTimestamp = (Date) in.readSerializable();
        lead = in.readString();
        keywords = in.readString();
        status = in.readString();
        image = in.readString();
        sourceUrl = in.readString();
        dailymotionId = in.readString();
        youtubeId = in.readString();
        adsParam = in.readString();
        // Rebuilds the transient display fields, which writeToParcel never stored, so an
        // unparcelled item shows the same title and web URL as the item that was written.
        prepareDisplay();
    }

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
}
