/*
 * Holds one gallery response, its details and its photo array, and carries it between Android
 * components as a Parcelable. The JSON mapper fills the fields and then calls prepareUrls.
 */
package ent.feature.music.api;

import android.os.Parcel;
import android.os.Parcelable;

import ent.feature.web.api.GalleryPhotoData;

public class GalleryData implements Parcelable
{
	public GalleryDetailsData galleryInfo;
	
	public GalleryPhotoData[] photos;

	public GalleryDetailsData getGalleryInfo() {
		return galleryInfo;
	}

	public GalleryPhotoData[] getPhotos() {
		return photos;
	}
	
	/**
	 * Gives every photo the same relative base path and decodes HTML in its text; a null array
	 * does nothing. The Parcel constructor does not call it.
	 */
	public void prepareUrls() {
		if (photos == null) {
			return;
		}
		for (GalleryPhotoData photo : photos) {
			photo.setBaseUrl("records/photos/main/");
			photo.decodeHtml();
		}
	}

	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<GalleryData> CREATOR = new Parcelable.Creator<GalleryData>() {
		public GalleryData createFromParcel(Parcel in) {
			return new GalleryData(in);
		}

		public GalleryData[] newArray(int size) {
			return new GalleryData[size];
		}
	};

	/**
	 * Writes details first, then photos; the Parcel constructor reads them back in that same
	 * order.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(galleryInfo, flags);
		dest.writeTypedArray(photos, flags);
	}

	public GalleryData() {
	}
	
	public GalleryData(Parcel in) {
		galleryInfo = in.readParcelable(GalleryDetailsData.class.getClassLoader());
		photos = in.createTypedArray(GalleryPhotoData.CREATOR);
	}
}
