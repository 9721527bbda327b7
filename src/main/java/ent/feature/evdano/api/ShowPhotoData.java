/*
 * Holds a single image file name. ShowData uses the first poster's and first thumbnail's names to
 * build image URLs; equality, hashing and parcelling all rest on this one string.
 */
package ent.feature.evdano.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

class ShowPhotoData implements Parcelable
{
    public ShowPhotoData()
    {
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == this) return true;
        if (null == o || getClass() != o.getClass()) return false;

        final ShowPhotoData that = (ShowPhotoData) o;

        return Objects.equals(imageName, that.imageName);
    }

    @Override
    public int hashCode()
    {
        return Objects.hashCode(imageName);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The only field, written here and read back by the Parcel constructor.
        dest.writeString(imageName);
    }

    public ShowPhotoData(Parcel in)
    {
        imageName = in.readString();
    }

    /**
     * Used by ShowData through createTypedArray to rebuild the poster and thumbnail arrays from a
     * Parcel.
     */
    public static final Creator<ShowPhotoData> CREATOR = new Creator<ShowPhotoData>()
    {
        @Override
        public ShowPhotoData createFromParcel(Parcel source)
        {
            return new ShowPhotoData(source);
        }

        @Override
        public ShowPhotoData[] newArray(int size)
        {
            return new ShowPhotoData[size];
        }
    };

    public String imageName;
}
