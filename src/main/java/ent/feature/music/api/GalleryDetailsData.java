/*
 * Holds one gallery's metadata as a ContentItem. The JSON mapper sets the public fields and calls
 * prepare, which fills the transient styledTitle and link. The getters expose these values to
 * shared content code, and a few, such as getUrl, getSubsection and isEligible, delegate to
 * ContentItemDefaults or ContentUtils. The Parcelable pair copies every stored field and rebuilds
 * the transient ones by calling prepare again.
 */
package ent.feature.music.api;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;

import app.colors.StringResourceIds;

import org.apache.commons.lang3.StringUtils;

import java.util.Date;

import content.ContentItem;
import content.ContentItemDefaults;
import content.ContentUtils;

public class GalleryDetailsData implements ContentItem {

	public long id;
	public String title;
	// Non-field; reparses title into HTML spannables
	public transient CharSequence styledTitle;
	
	public String categoryLabel;
	public String author;
	public Date publishDate;
	public Date updateTimestamp;
	public String lead;
	public String keywords;
	public String status;
	public String sourceUrl;
	public String image;
	// Non-field; contains absolute image URI
	public transient String link;
	public byte orientation;
	public byte percentage;

	@Override
	public Date getUpdateTimestamp() {
		return updateTimestamp;
	}

	@Override
	public String getDescription() {
		return lead;
	}

	@Override
	public String getAuthor() {
		return author;
	}
	
	/**
	 * Returns the same value as getAuthor; the mapper uses it to write "author".
	 */
	@Override
	public String getGaAuthor() {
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
	
	public String getLink() {
		return link;
	}

	/**
	 * styledTitle is null when title is null. link is set only when image has non-whitespace text,
	 * so a blank image leaves link as it was, which is null on a new object. For example, image
	 * "a.jpg" gives the fixed gallery host prefix followed by "a.jpg".
	 */
	public void prepare() {
		styledTitle = title != null ? Html.fromHtml(title) : null;
		if (StringUtils.isNotBlank(image)) {
			link = "https://images.network.example/records/gallery/main/" + image;
		}
	}

	@Override
	public long getId() {
		return id;
	}
	
    @Override
    public String getUrl() {
        return ContentItemDefaults.getUrl(this);
    }
    
	@Override
	public CharSequence getTitle() {
		// Returns the styled text built by prepare, so it is null until prepare has run.
		return styledTitle;
	}

	@Override
	public Date getPublishDate() {
		return publishDate;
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
	public int getAdUnitResId() {
		// Every gallery item uses the photo ad unit resource, whatever its fields hold.
		return StringResourceIds.ad_unit_photo;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Creates Parcelable creator for GalleryDetails object
	 */
	public static final Parcelable.Creator<GalleryDetailsData> CREATOR = new Parcelable.Creator<GalleryDetailsData>() {
		public GalleryDetailsData createFromParcel(Parcel in) {
			return new GalleryDetailsData(in);
		}

		public GalleryDetailsData[] newArray(int size) {
			return new GalleryDetailsData[size];
		}
	};

	/**
	 * This order is the parcel format and must stay in step with GalleryDetailsData(Parcel).
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(id);
		dest.writeString(title);
		dest.writeString(categoryLabel);
		dest.writeString(author);
		dest.writeSerializable(publishDate);
		dest.writeSerializable(updateTimestamp);
		dest.writeString(lead);
		dest.writeString(keywords);
		dest.writeString(status);
		dest.writeString(image);
		dest.writeByte(orientation);
		dest.writeByte(percentage);
		dest.writeString(sourceUrl);
	}

	public GalleryDetailsData() {
	}
	
	public GalleryDetailsData(Parcel in) {
		id = in.readLong();
		title = in.readString();
		categoryLabel = in.readString();
		author = in.readString();
		// readSerializable returns Object. The cast holds because writeToParcel wrote a Date or
		// null in this slot.
		publishDate = (Date) in.readSerializable();
		updateTimestamp = (Date) in.readSerializable();
		lead = in.readString();
		keywords = in.readString();
		status = in.readString();
		image = in.readString();
		orientation = in.readByte();
		percentage = in.readByte();
		sourceUrl = in.readString();
		
		// styledTitle and link are not parceled, so they are rebuilt here from the restored title
		// and image.
		prepare();
	}
}
