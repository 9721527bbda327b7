/*
 * Holds one article as read by its JSON mapper or restored from a Parcel, and exposes it through
 * ContentItem. The raw fields come from the payload. The transient fields are computed by
 * initDerivedFields, which both the mapper and the Parcel constructor call after filling the raw
 * fields, so both paths end in the same derived state. getSection and getSubsection are lazy: when
 * no value was sent, they derive one from articleUrl and write it back into the field.
 */
package ent.feature.dallavio.api;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;

import java.util.Date;
import java.util.Locale;

import content.ContentItemDefaults;
import content.ContentItem;

import app.colors.StringResourceIds;

import org.apache.commons.lang3.StringUtils;

public class ArticleData implements ContentItem {

    public long articleId;
    public String title;
    public CoverInfo coverInfo;
    public String caption;
    public String articleUrl;
    public String author;
    public Date publishDate;
    public Date updateTimestamp;
    public String lead;
    public String body;
    public String gaAuthor;
    public String keywords;
    public String status;
    public String image;
    public byte orientation;
    public byte percentage;
    public int showId;
    public String section;
    public String subsection;
    public String showName;

    /**
     * Computed in initDerivedFields and not written to the Parcel. The Parcel constructor
     * recomputes all of them except loaded, which comes back false.
     */
    public transient CharSequence titleText;
    public transient CharSequence captionText;
    public transient String leadHtml;
    public transient String slug;
    public transient String imageUrl;
    public transient boolean loaded;

    @Override
    public long getId() {
        return articleId;
    }

    @Override
    public CharSequence getTitle() {
        return titleText;
    }

    public CharSequence getCaptionText() {
        return captionText;
    }

    public CoverInfo getCoverInfo() {
        return coverInfo;
    }

    @Override
    public String getAuthor() {
        return author;
    }

    @Override
    public String getSection() {
        // A "Lifestyle" section is treated like a missing one and replaced. The result is stored
        // in the field, so later calls and the Parcel carry the derived name.
        if(section==null || section.equals("Lifestyle")) {
            section = DallaVioSections.toSectionName(articleUrl);
        }

        return section;
    }

    @Override
    public String getSubsection() {
        // Unlike getSection, any non-null subsection is kept, including an empty one.
        if(subsection==null) {
            subsection = DallaVioSections.toSubsectionName(articleUrl);
        }

        return subsection;
    }

    public String getArticleUrl() {
        return articleUrl;
    }

    public String getSlug() {
        return slug;
    }

    @Override
    public String getKeywords() {
        return keywords;
    }

    public String getShowName() {
        return showName;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public String getDescription() {
        return leadHtml;
    }

    @Override
    public String getGaAuthor() { return gaAuthor; }

    @Override
    public String getUrl() {
        return ContentItemDefaults.getUrl(this);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public Date getPublishDate() {
        return publishDate;
    }

    @Override
    public Date getUpdateTimestamp() { return updateTimestamp; }

    public int getShowId() {
        return showId;
    }

    public boolean getLoaded() {
        return loaded;
    }

    @Override
    public boolean isEligible() {
        return ContentItemDefaults.isEligible(this);
    }

    public boolean isOriginal() {
        // A zero percentage marks the image as original, and initDerivedFields then picks the
        // original/ folder instead of a sized prefix.
        return percentage==0;
    }

    @Override
    public int getAdUnitResId() {
        return StringResourceIds.ad_unit_article;
    }

    public void initDerivedFields() {
        titleText = Html.fromHtml(title);

        // The cover's image URL is built only here, with the articles base path; the CoverInfo
        // mapper only prepares the embed URL.
        if(coverInfo!=null) {
            coverInfo.buildImageUrl("entertainment/articles/");
        }

        // A null or empty caption leaves captionText as it was, which is null on a fresh object.
        if(StringUtils.isNotEmpty(caption)) {
            captionText = Html.fromHtml(caption);
        }

        // String.format renders a null lead or body as the text "null". Locale.ROOT keeps the
        // output independent of the device locale. Example: lead "Hi" and body "<p>x</p>" give
        // "<p>Hi</p><p>x</p>".
        leadHtml = String.format(Locale.ROOT, "<p>%s</p>%s", lead, body);
        slug = DallaVioSections.toAnalyticsSection(articleUrl);

        if(StringUtils.isNotEmpty(image)) {
            // The prefix is chosen as follows: percentage 0 gives original/, otherwise orientation
            // 1 gives 1200_675_, and any other orientation gives 900_675_. Example: percentage 40,
            // orientation 1 and image "a.jpg" end in entertainment/articles/1200_675_a.jpg after
            // the image host. With no image, imageUrl keeps its previous value.
            imageUrl = "https://images.broadcaster.example/entertainment/articles/" + (isOriginal() ? "original/" : (orientation==1 ? "1200_675_" : "900_675_")) + image;
        }
    }

    /**
     * Unboxes the argument, so callers must pass a non-null Boolean; null throws
     * NullPointerException.
     */
    public void setLoaded(Boolean loaded) {
        this.loaded = loaded;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ArticleData() {
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order must match the reads in the Parcel constructor field by field. A new
        // field has to be added at the same position in both.
        out.writeLong(articleId);
        out.writeString(title);
        out.writeParcelable(coverInfo, flags);
        out.writeString(caption);
        out.writeString(articleUrl);
        out.writeString(author);
        // Dates go through Java serialization; a null date is written and read back as null.
        out.writeSerializable(publishDate);
        out.writeSerializable(updateTimestamp);
        out.writeString(lead);
        out.writeString(body);
        out.writeString(gaAuthor);
        out.writeString(keywords);
        out.writeString(status);
        out.writeString(image);
        out.writeByte(orientation);
        out.writeByte(percentage);
        out.writeInt(showId);
        out.writeString(section);
        out.writeString(subsection);
        out.writeString(showName);
    }

    public ArticleData(Parcel in) {
        articleId = in.readLong();
        title = in.readString();
        coverInfo = in.readParcelable(CoverInfo.class.getClassLoader());
        caption = in.readString();
        articleUrl = in.readString();
        author = in.readString();
        publishDate = (Date) in.readSerializable();
        updateTimestamp = (Date) in.readSerializable();
        lead = in.readString();
        body = in.readString();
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

        // Rebuilds the transient fields, which writeToParcel does not carry.
        initDerivedFields();
    }

    /**
     * Android uses this to recreate instances from a Parcel; newArray only allocates the array.
     */
    public static final Parcelable.Creator<ArticleData> CREATOR = new Parcelable.Creator<ArticleData>() {
        @Override
        public ArticleData createFromParcel(Parcel in) {
            return new ArticleData(in);
        }

        @Override
        public ArticleData[] newArray(int size) {
            return new ArticleData[size];
        }
    };
}
