/*
 * Article model used as a ContentItem. It holds the raw fields read from JSON or a Parcel,
 * together with the display values that prepareDisplay derives from them. The JSON mapper and the
 * Parcel constructor both call prepareDisplay after filling the raw fields, and getTitle,
 * getDescription and getWebUrl depend on that call. An instance made with the empty constructor
 * returns null from those getters until prepareDisplay runs.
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
import java.util.Locale;

public class ArticleData implements ContentItem {
    public long id;

    public String title;
    public String categoryLabel;
    public String author;

    public Date publishDate;
    public Date updateTimestamp;

    public String lead;
    public String body;

    public String keywords;

    public String status;

    public String image;
    public byte orientation;
    public byte percentage;
    public String sourceUrl;

    /**
     * Transient and not parcelled; prepareDisplay rebuilds these from the raw fields.
     */
    public transient CharSequence formattedTitle;
    public transient String formattedBody;
    public transient String webUrl;

    public ArticleData() {
    }

    @Override
    public Date getUpdateTimestamp() {
        return updateTimestamp;
    }

    public String getFormattedBody() {
        return formattedBody;
    }

    @Override
    public String getGaAuthor() {
        return author;
    }

    @Override
    public String getAuthor() {
        return author;
    }

    @Override
    public boolean isEligible() {
        return ContentItemDefaults.isEligible(this);
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    @Override
    public String getSection() {
        return categoryLabel;
    }

    public String getStatus() {
        return status;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void prepareDisplay() {
        // The title is parsed as HTML, so tags and entities become styled text.
        formattedTitle = Html.fromHtml(title);

        // The lead is wrapped in a paragraph and the body follows it, so lead "Hi" with body
        // "<p>x</p>" gives "<p>Hi</p><p>x</p>".
        formattedBody = String.format(Locale.ROOT, "<p>%s</p>%s", lead, body);

        // webUrl is set only for a non-empty image name; otherwise it keeps its previous value.
        if (StringUtils.isNotEmpty(image)) {
            webUrl = "https://media.broadcaster.example/records/articles/main/" + image;
        }
    }

    @Override
    public Date getPublishDate() {
        return publishDate;
    }

    @Override
    public long getId() {
        return id;
    }

    /**
     * Returns the formatted text, not the raw title field.
     */
    @Override
    public CharSequence getTitle() {
        return formattedTitle;
    }

    @Override
    public String getUrl() {
        return ContentItemDefaults.getUrl(this);
    }

    @Override
    public String getKeywords() {
        return keywords;
    }

    @Override
    public String getArticleUrl() {
        return sourceUrl;
    }

    @Override
    public String getSubsection() {
        return ContentUtils.getSubsection(this);
    }

    @Override
    public String getDescription() {
        return formattedBody;
    }

    @Override
    public int getAdUnitResId() {
        return R.string.ad_unit_article;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(categoryLabel);
        dest.writeString(author);
        dest.writeSerializable(publishDate);
        dest.writeSerializable(updateTimestamp);
        dest.writeString(lead);
        dest.writeString(body);
        dest.writeString(keywords);
        dest.writeString(status);
        dest.writeString(image);
        dest.writeByte(orientation);
        dest.writeByte(percentage);
        dest.writeString(sourceUrl);
    }

    public ArticleData(final Parcel in) {
        id = in.readLong();
        title = in.readString();
        categoryLabel = in.readString();
        author = in.readString();
        publishDate = (Date)in.readSerializable();
        updateTimestamp = (Date)in.readSerializable();
        lead = in.readString();
        body = in.readString();
        keywords = in.readString();
        status = in.readString();
        image = in.readString();
        orientation = in.readByte();
        percentage = in.readByte();
        sourceUrl = in.readString();

        // Rebuilds the display fields that writeToParcel left out.
        prepareDisplay();
    }

    public static final Parcelable.Creator<ArticleData> CREATOR = new Parcelable.Creator<ArticleData>() {
        @Override
        public ArticleData createFromParcel(final Parcel in) {
            return new ArticleData(in);
        }

        @Override
        public ArticleData[] newArray(final int size) {
            return new ArticleData[size];
        }
    };
}
