/*
 * A show entry exposed as a ContentItem. Raw fields arrive from JSON or a Parcel, and
 * resolveDerivedFields computes the transient display values from them. origin selects one of
 * three categories ("pa", "fulleps", anything else), and that choice drives the image path, the
 * page URL and the URL prefix. The Parcel form carries the raw fields plus castMembers, and the
 * Parcel constructor recomputes the other derived values.
 */
package ent.feature.evdano.api;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;

import ent.core.api.ContentItem;

import app.analytics.TextUtils;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

import java.util.Objects;

import java.util.Locale;

public class ShowData implements ContentItem {

	public static final Parcelable.Creator<ShowData> CREATOR = new Parcelable.Creator<ShowData>() {
		@Override
		public ShowData createFromParcel(Parcel source) {
			return new ShowData(source);
		}

		@Override
		public ShowData[] newArray(int size) {
			return new ShowData[size];
		}
	};
	/**
	 * Shared instance with every field at its default: showId 0, and null strings and arrays.
	 */
	public static final ShowData EMPTY = new ShowData();

	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (null == o || getClass() != o.getClass())
			return false;

		final ShowData showData = (ShowData) o;
		// Compares showId and the derived title and imageUrl rather than raw fields, so these
		// values are null until resolveDerivedFields has run.
		return showId == showData.showId && Objects.equals(title, showData.title)
				&& Objects.equals(imageUrl, showData.imageUrl);
	}

	@Override
	public int hashCode() {
		int result = showId;
		result = 31 * result + Objects.hashCode(title);
		result = 31 * result + Objects.hashCode(imageUrl);
		return result;
	}

	public ShowData() {
	}

	/**
	 * Example synopsis "Hi   there\n\n\n\nBye": spaces collapse to "Hi there\n\nBye". With no div
	 * or p tag, it becomes "Hi there<br/><br/>Bye<br/>", and is then turned into styled text and
	 * trimmed.
	 */
	public void resolveDerivedFields() {
		if (StringUtils.isNotEmpty(showTitle)) {
			title = Html.fromHtml(showTitle);
		}

		if (StringUtils.isNotEmpty(synopsis)) {
			// The exact empty div string is removed before trimming, so the trim also catches
			// whitespace that sat next to it.
			String cleaned = synopsis.replace("<div>&nbsp;</div>", "");
			cleaned = cleaned.trim();
			cleaned = cleaned.replaceAll("\n\n+", "\n\n");
			cleaned = cleaned.replaceAll(" +", " ");

			// Only text without div or p tags gets newlines turned into br tags. Inside such
			// markup, newlines are left to the HTML rendering.
			if (!cleaned.contains("<div>") && !cleaned.contains("<p>")) {
				cleaned = cleaned.replace("\n", "<br/>");
				cleaned = cleaned + "<br/>";
			}

			synopsisText = Html.fromHtml(cleaned);
			synopsisText = TextUtils.trim(synopsisText);
		}

		// Checked in this order, ignoring case. origin "PA" gives "gno", "FullEps" gives
		// "fulleps", and null or any other value gives "entertainment".
		String imagesPath = isPaCategory() ? "gno" : isEvdaNo() ? "fulleps" : "entertainment";
		// Only the first poster's name is used. An empty or null array leaves imageUrl at its
		// previous value.
		if (ArrayUtils.isNotEmpty(posters)) {
			imageUrl = "https://images.example/" + imagesPath + "/shows/images/640_480_" + posters[0].imageName;
		}

		if (ArrayUtils.isNotEmpty(thumbnails)) {
			thumbnailUrl = "https://images.example/" + imagesPath + "/shows/images/480_360_" + thumbnails[0].imageName;
		}
	}

	public void setThumbnailUrl(String thumbnailUrl) {
		this.thumbnailUrl = thumbnailUrl;
	}

	/**
	 * Unlike setThumbnailUrl, this recomputes thumbnailUrl from the first element in the same way
	 * as resolveDerivedFields. An empty or null array leaves the old URL in place.
	 */
	public void setThumbnails(ShowPhotoData... thumbnails) {
		this.thumbnails = thumbnails;
		if (ArrayUtils.isNotEmpty(thumbnails)) {
			String imagesPath = isPaCategory() ? "gno" : isEvdaNo() ? "fulleps" : "entertainment";
			thumbnailUrl = "https://images.example/" + imagesPath + "/shows/images/480_360_" + thumbnails[0].imageName;
		}
	}

	public boolean isEvdaNo() {
		return "fulleps".equalsIgnoreCase(origin);
	}

	public String getEvdaNoKey() {
		// For example, url "a/b" gives "full_episodes_a_b". A null url throws
		// NullPointerException.
		return "full_episodes_" + url.replace('/', '_');
	}

	@Override
	public CharSequence getTitle() {
		return title;
	}

	public String getCategory() {
		// Only these two show codes map to Food; any other code, null included, maps to
		// Entertainment.
		return "idol_sa_kusina".equals(showCode) || "taste_buddies".equals(showCode) ? "Food" : "Entertainment";
	}

	@Override
	public long getId() {
		return showId;
	}

	@Override
	public String getUrl() {
		// For pa and fulleps, the path comes from showTitle with spaces replaced by hyphens and
		// then encoded, so "My Show" becomes "news/My-Show/". These branches need a non-null
		// showTitle. The last branch inserts url as it is, without encoding.
		if (isPaCategory()) {
			String preppedTitle = Uri.encode(showTitle.replace(' ', '-'));
			return String.format(Locale.ROOT, "%snews/%s/", "https://www.media.example/", preppedTitle);
		} else if (isEvdaNo()) {
			String preppedTitle = Uri.encode(showTitle.replace(' ', '-'));
			return String.format(Locale.ROOT, "%sfulleps/%s/", "https://www.media.example/", preppedTitle);
		} else {
			return String.format(Locale.ROOT, "%sentertainment/%s/", "https://www.media.example/", url);
		}
	}

	public String getThumbnailUrl() {
		return thumbnailUrl;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getOrigin() {
		return origin;
	}

	public boolean isPaCategory() {
		return "pa".equalsIgnoreCase(origin);
	}

	public String getUrlPrefix() {
		return isPaCategory() ? "/pa" : isEvdaNo() ? "/fulleps" : "";
	}

	public void setCastMembers(CastData[] castMembers) {
		this.castMembers = castMembers;
	}

	public String getCast() {
		return cast;
	}

	public CastData[] getCastMembers() {
		return castMembers;
	}

	public String getShowTitle() {
		return showTitle;
	}

	public CharSequence getSynopsisText() {
		return synopsisText;
	}

	public boolean hasThumbnails() {
		// True even for an empty array; only null counts as having no thumbnails.
		return thumbnails != null;
	}

	public String getKeywords() {
		return keywords;
	}

	public String getShowCode() {
		return showCode;
	}

	public byte getStatus() {
		return status;
	}

	public boolean isActive() {
		// Only status 0 is active. ShelfListData.buildShelf sets 1 on every carousel show.
		return status == 0;
	}

	public String getDailymotionId() {
		return dailymotionId;
	}

	public String getYoutubeId() {
		return youtubeId;
	}

	public byte getDmSelected() {
		return dmSelected;
	}

	public String getAutoHideDate() {
		return autoHideDate;
	}

	public byte getAutoHideDateFlag() {
		return autoHideDateFlag;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Fields must be written in exactly the order the Parcel constructor reads them;
		// reordering either side shifts every later value.
		dest.writeInt(showId);
		dest.writeString(showCode);
		dest.writeString(origin);
		dest.writeString(showTitle);
		dest.writeString(synopsis);

		// writeTypedArray also handles a null array, and createTypedArray then reads it back as
		// null.
		dest.writeTypedArray(posters, flags);
		dest.writeTypedArray(thumbnails, flags);

		dest.writeString(url);
		dest.writeString(keywords);
		dest.writeByte(status);
		dest.writeTypedArray(castMembers, flags);
		dest.writeString(cast);
		dest.writeByte(dmSelected);
		dest.writeString(dailymotionId);
		dest.writeString(youtubeId);
		dest.writeString(autoHideDate);
		dest.writeByte(autoHideDateFlag);
	}

	public ShowData(Parcel in) {
		showId = in.readInt();
		showCode = in.readString();
		origin = in.readString();
		showTitle = in.readString();
		synopsis = in.readString();

		posters = in.createTypedArray(ShowPhotoData.CREATOR);
		thumbnails = in.createTypedArray(ShowPhotoData.CREATOR);

		url = in.readString();
		keywords = in.readString();
		status = in.readByte();
		castMembers = in.createTypedArray(CastData.CREATOR);
		cast = in.readString();
		dmSelected = in.readByte();
		dailymotionId = in.readString();
		youtubeId = in.readString();
		autoHideDate = in.readString();
		autoHideDateFlag = in.readByte();

		// title, synopsisText, imageUrl and thumbnailUrl are not in the Parcel, so they are
		// rebuilt here from the raw fields just read.
		resolveDerivedFields();
	}

	public int showId;
	public String showCode;
	public String origin;
	public String showTitle;
	public String synopsis;

	public ShowPhotoData[] posters;
	public ShowPhotoData[] thumbnails;

	public String url;
	public String keywords;
	public byte status;
	public byte dmSelected;
	public String dailymotionId;
	public String youtubeId;
	public String cast;
	public String autoHideDate;
	public byte autoHideDateFlag;
	/**
	 * Transient fields are skipped by the JSON mapper. Of these, only castMembers goes through the
	 * Parcel.
	 */
	public transient String thumbnailUrl;
	public transient String imageUrl;
	public transient CastData[] castMembers;
	public transient CharSequence title;
	public transient CharSequence synopsisText;
}
