/*
 * Holds one parsed gallery: its cover info, gallery details and photos, plus a styled caption
 * derived in prepare. Both the JSON mapper and the Parcel constructor call prepare after filling
 * the fields, so the derived values are set on either path.
 */
package ent.feature.dallavio.api;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;

import ent.feature.web.api.GalleryPhotoData;

import org.apache.commons.lang3.StringUtils;

public class GalleryData implements Parcelable
{

    /**
     * This stays null until prepare finds a non-empty caption. It is transient and is not written
     * to the parcel; it is rebuilt from galleryDetails.caption.
     */
    public transient CharSequence htmlText;

    public CoverInfo coverInfo;

    public GalleryDetailsData galleryDetails;

    public GalleryPhotoData[] photos;

    public GalleryData()
    {
    }

    public CharSequence getHtmlText()
    {
        return htmlText;
    }

    public CoverInfo getCoverInfo()
    {
        return coverInfo;
    }

    public GalleryDetailsData getGalleryDetails()
    {
        return galleryDetails;
    }

    public GalleryPhotoData[] getPhotos()
    {
        // Returns a new empty array when photos is null, so callers can iterate without a null
        // check. The field itself stays null.
        return photos != null ? photos : new GalleryPhotoData[0];
    }

    public void prepare()
    {
        if (coverInfo != null)
        {
            coverInfo.buildImageUrl("entertainment/gallery/");
        }

        // isNotEmpty rejects both null and "" captions, and in that case htmlText keeps its
        // previous value.
        if (galleryDetails != null && StringUtils.isNotEmpty(galleryDetails.caption))
        {
            htmlText = Html.fromHtml(galleryDetails.caption);
        }

        if (photos != null)
        {
            for (GalleryPhotoData photo : photos)
            {
                photo.setBaseUrl("entertainment/photos/photo/");
                photo.decodeHtml();
            }
        }
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeParcelable(coverInfo, flags);
        dest.writeParcelable(galleryDetails, flags);
        // The write order here (cover, details, photos) must match the reads in the Parcel
        // constructor, or the fields are read from the wrong positions.
        dest.writeTypedArray(photos, flags);
    }

    public GalleryData(Parcel in)
    {
        coverInfo = in.readParcelable(CoverInfo.class.getClassLoader());
        galleryDetails = in.readParcelable(GalleryDetailsData.class.getClassLoader());
        photos = in.createTypedArray(GalleryPhotoData.CREATOR);
        // Rebuilds the transient htmlText and sets the base URLs again after unparceling.
        prepare();
    }

    public static final Creator<GalleryData> CREATOR = new Creator<GalleryData>()
    {
        @Override
        public GalleryData createFromParcel(Parcel in)
        {
            return new GalleryData(in);
        }

        @Override
        public GalleryData[] newArray(int size)
        {
            return new GalleryData[size];
        }
    };
}
