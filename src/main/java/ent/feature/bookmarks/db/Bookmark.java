/*
 * Holds one bookmarked item, and every field is final except the list position. The first
 * constructor builds a new bookmark from raw content with id 0 and the current time. The other two
 * constructors rebuild a bookmark from stored columns or from a parcel. The title is kept both
 * HTML-escaped for storage and as a display sequence, and each path derives one form from the
 * other. EMPTY is a shared placeholder whose position stays at 0.
 */
package ent.feature.bookmarks.db;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;

import java.util.Objects;

import java.util.Date;

public class Bookmark implements Parcelable {
	/** A placeholder bookmark whose position cannot be changed. */
	public static final Bookmark EMPTY = new PlaceholderBookmark();
	
	public final long id;
	
	public final long contentId;
	
	public final String contentType;
	
	/** The title with HTML characters escaped, as stored in the database. */
	public final String escapedTitle;
	
	/**
	 * This field is not parcelled; the reading side rebuilds it from escapedTitle.
	 */
	public final transient CharSequence title;
	
	public final String thumbnailUrl;
	
	public final String webUrl;
	
	public final byte site;
	
	/**
	 * This field is not parcelled; the reading side rebuilds it as a copy of createdDate.
	 */
	public final transient Date bookmarkedDate;
	
	public final Date createdDate;
	
	/**
	 * Position of the item in a list; not stored in the database.
	 */
	public int position;

	public Bookmark(
		long contentId, 
		String contentType,
		CharSequence title,
		String thumbnailUrl,
		String webUrl, 
		byte site
	) {
		// Id 0 marks a bookmark that is not yet stored. The insert statement turns 0 into NULL, so
		// the table assigns the real id.
		this.id = 0;
		this.contentId = contentId;
		this.contentType = contentType;
		this.escapedTitle = Html.escapeHtml(title);
		this.thumbnailUrl = thumbnailUrl;
		this.webUrl = webUrl;
		this.site = site;
		this.createdDate = new Date();
		this.title = title;
		// The clone gives bookmarkedDate its own Date object, so changing one of the two dates
		// leaves the other as it was.
		this.bookmarkedDate = (Date) createdDate.clone();
	}
	public long getContentId() {
		return contentId;
	}
	public String getContentType() {
		return contentType;
	}
	public Date getBookmarkedDate() {
		return bookmarkedDate;
	}

	public int getPosition() {
		return position;
	}
	public byte getSite() {
		return site;
	}

	@SuppressWarnings("SimplifiableIfStatement")
	@Override
	public boolean equals(Object other) {
		if(other == this) return true;
		if(other == null || getClass() != other.getClass()) return false;
		Bookmark b = (Bookmark) other;
		// Position, contentId, contentType, webUrl and site are not compared, so two bookmarks at
		// different list positions can still be equal. hashCode uses the same four fields to stay
		// consistent with this.
		return this.id == b.id &&
			   Objects.equals(this.thumbnailUrl, b.thumbnailUrl) &&
			   Objects.equals(this.title, b.title) &&
			   Objects.equals(this.bookmarkedDate, b.bookmarkedDate);
	}
	public String getThumbnailUrl() {
		return thumbnailUrl;
	}
	public String getWebUrl() {
		return webUrl;
	}
	public long getId() {
		return id;
	}
	public CharSequence getTitle() {
		return title;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	@Override
	public int hashCode() {
		int result = Long.hashCode(id);
		result = 31 * result + Objects.hashCode(thumbnailUrl);
		result = 31 * result + Objects.hashCode(title);
		result = 31 * result + Objects.hashCode(bookmarkedDate);
		return result;
	}


	/**
	 * A bookmark without content whose position cannot be changed.
	 */
	public static class PlaceholderBookmark extends Bookmark {
		public PlaceholderBookmark() {
			super(
				-1,
				-1,
				"",
				"",
				"",
				"",
				(byte)-1,
				new Date(0));
		}

		@Override
		public void setPosition(int position) {
			// This always throws, so EMPTY keeps the default position 0 for its whole lifetime.
			throw new UnsupportedOperationException("Attempting to modify AD");
		}
	}

	public Bookmark(
		long id,
		long contentId,
		String contentType,
		String escapedTitle,
		String thumbnailUrl,
		String webUrl,
		byte site,
		Date bookmarkedDate
	) {
		this.id = id;
		this.contentId = contentId;
		this.contentType = contentType;
		this.escapedTitle = escapedTitle;
		this.thumbnailUrl = thumbnailUrl;
		this.webUrl = webUrl;
		this.site = site;
		// createdDate keeps the caller's Date object, while bookmarkedDate gets a clone of it.
		this.createdDate = bookmarkedDate;

		// This reverses the escaping done in the first constructor to give the display title.
		this.title = Html.fromHtml(escapedTitle);
		this.bookmarkedDate = (Date) bookmarkedDate.clone();
	}


	/**
	 * Reads a bookmark from a parcel.
	 * @param in
	 * which parcel to read
	 */
	public Bookmark(Parcel in) {
		// Fields are read in exactly the order writeToParcel writes them. Changing one side
		// without the other shifts every later value.
		this.id = in.readLong();
		this.contentId = in.readLong();
		this.contentType = in.readString();
		this.escapedTitle = in.readString();
		this.thumbnailUrl = in.readString();
		this.webUrl = in.readString();
		this.site = in.readByte();
		this.createdDate = (Date)in.readSerializable();
		// Position travels through the parcel even though the database never stores it.
		this.position = in.readInt();

		this.title = Html.fromHtml(escapedTitle);
		// bookmarkedDate is not parcelled, so it is rebuilt as a copy of createdDate.
		this.bookmarkedDate = (Date) createdDate.clone();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeLong(id);
		out.writeLong(contentId);
		out.writeString(contentType);
		out.writeString(escapedTitle);
		out.writeString(thumbnailUrl);
		out.writeString(webUrl);
		out.writeByte(site);
		out.writeSerializable(createdDate);
		out.writeInt(position);
	}

	public static final Parcelable.Creator<Bookmark> CREATOR = new Parcelable.Creator<Bookmark>() {
		public Bookmark createFromParcel(Parcel in) {
			return new Bookmark(in);
		}
		public Bookmark[] newArray(int size) {
			return new Bookmark[size];
		}
	};
}
