/*
 * Describes one gallery as a ContentItem. Its public fields are filled by the JSON mapper or by
 * the Parcel constructor, and computeDerived builds the transient slug and styledTitle from title
 * and sourceUrl. The section and subsection getters fill missing values from sourceUrl through
 * DallaVioSections and store them in the fields. Eligibility and the URL come from
 * ContentItemDefaults.
 */
package ent.feature.dallavio.api;

import android.os.Parcel;
import android.text.Html;

import content.ContentItem;
import content.ContentItemDefaults;
import app.colors.StringResourceIds;

import java.util.Date;

public class GalleryDetailsData implements ContentItem
{
    public long id;

    public String title;

    public String author;

    public Date publishDate;

    public Date updateTimestamp;

    public String description;

    public String gaAuthor;

    public String keywords;

    public String status;

    public int showId;

    public String showName;

    public String caption;

    public String sourceUrl;

    public String section;

    public String subsection;

    /**
     * Transient and not parceled; computeDerived rebuilds it from sourceUrl.
     */
    public transient String slug;

    public transient CharSequence styledTitle;

    /**
     * Changed only through setReady and not parceled, so it is false again after unparceling.
     */
    public transient boolean ready;

    public GalleryDetailsData()
    {
    }

    @Override
    public int getAdUnitResId()
    {
        return StringResourceIds.ad_unit_photo;
    }

    @Override
    public Date getPublishDate()
    {
        return publishDate;
    }

    @Override
    public Date getUpdateTimestamp()
    {
        return updateTimestamp;
    }

    @Override
    public String getAuthor()
    {
        return author;
    }

    @Override
    public String getDescription()
    {
        return description;
    }

    @Override
    public String getGaAuthor()
    {
        return gaAuthor;
    }

    @Override
    public String getKeywords()
    {
        return keywords;
    }

    public String getArticleUrl()
    {
        return sourceUrl;
    }

    @Override
    public String getSection()
    {
        // A missing or generic "Lifestyle" section is derived from the URL instead
        if (section == null || section.equals("Lifestyle"))
        {
            // The result is stored in section, so later calls, writeToParcel and serialize all see
            // the derived value.
            section = DallaVioSections.toSectionName(sourceUrl);
        }

        return section;
    }

    @Override
    public String getSubsection()
    {
        if (subsection == null)
        {
            // Only null triggers the lookup; an empty string is kept as it is.
            subsection = DallaVioSections.toSubsectionName(sourceUrl);
        }

        return subsection;
    }

    public int getShowId()
    {
        return showId;
    }

    public String getShowName()
    {
        return showName;
    }

    public String getStatus()
    {
        return status;
    }

    public String getSlug()
    {
        return slug;
    }

    /**
     * The Boolean is unboxed into the primitive field, so ready must not be null.
     */
    public void setReady(Boolean ready)
    {
        this.ready = ready;
    }

    public boolean getReady()
    {
        return ready;
    }

    @Override
    public boolean isEligible()
    {
        return ContentItemDefaults.isEligible(this);
    }

    @Override
    public String getUrl()
    {
        return ContentItemDefaults.getUrl(this);
    }

    @Override
    public long getId()
    {
        return id;
    }

    @Override
    public CharSequence getTitle()
    {
        // Returns the styled form, which is null before computeDerived has run or when title is
        // null.
        return styledTitle;
    }

    public void computeDerived()
    {
        // Parses the title as HTML, so a title "Tom &amp; Jerry" becomes styled text reading "Tom
        // & Jerry".
        styledTitle = title == null ? null : Html.fromHtml(title);
        slug = DallaVioSections.toAnalyticsSection(sourceUrl);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The write order must match the Parcel constructor exactly. The dates go through
        // writeSerializable, so null dates survive the round trip.
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(author);
        dest.writeSerializable(publishDate);
        dest.writeSerializable(updateTimestamp);
        dest.writeString(description);
        dest.writeString(gaAuthor);
        dest.writeString(keywords);
        dest.writeString(status);
        dest.writeInt(showId);
        // section and subsection are written as currently stored, including any values the getters
        // derived.
        dest.writeString(section);
        dest.writeString(subsection);
        dest.writeString(showName);
        dest.writeString(caption);
        dest.writeString(sourceUrl);
    }

    public GalleryDetailsData(Parcel in)
    {
        id = in.readLong();
        title = in.readString();
        author = in.readString();
        publishDate = (Date) in.readSerializable();
        updateTimestamp = (Date) in.readSerializable();
        description = in.readString();
        gaAuthor = in.readString();
        keywords = in.readString();
        status = in.readString();
        showId = in.readInt();
        section = in.readString();
        subsection = in.readString();
        showName = in.readString();
        caption = in.readString();
        sourceUrl = in.readString();
        // Rebuilds styledTitle and slug, which are not in the parcel.
        computeDerived();
    }

    public static final Creator<GalleryDetailsData> CREATOR = new Creator<GalleryDetailsData>()
    {
        @Override
        public GalleryDetailsData createFromParcel(Parcel in)
        {
            return new GalleryDetailsData(in);
        }

        @Override
        public GalleryDetailsData[] newArray(int size)
        {
            return new GalleryDetailsData[size];
        }
    };
}
