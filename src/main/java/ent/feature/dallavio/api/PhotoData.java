/*
 * Holds one photo's URL, orientation, percentage and position. It is built from JSON through the
 * no-argument constructor, from a Parcel, or directly through the four-argument constructor.
 */
package ent.feature.dallavio.api;

import android.os.Parcel;
import android.os.Parcelable;

public class PhotoData implements Parcelable
{

    public String url;

    public byte orientation;

    public byte percentage;

    public String position;

    // JSON Constructor
    public PhotoData()
    {
    }

    public boolean isUnpositioned()
    {
        // This is true only when percentage is 0 and position is exactly the string "0". A null
        // position, or "0%", gives false.
        return percentage == 0 && "0".equals(position);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The write order must match the reads in the Parcel constructor.
        dest.writeString(url);
        dest.writeByte(orientation);
        dest.writeByte(percentage);
        dest.writeString(position);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public PhotoData(Parcel in)
    {
        url = in.readString();
        orientation = in.readByte();
        percentage = in.readByte();
        position = in.readString();
    }

    public PhotoData(String url, byte orientation, byte percentage, String position)
    {
        this.url = url;
        this.orientation = orientation;
        this.percentage = percentage;
        this.position = position;
    }

    public static final Creator<PhotoData> CREATOR = new Creator<PhotoData>()
    {
        @Override
        public PhotoData createFromParcel(Parcel in)
        {
            return new PhotoData(in);
        }

        @Override
        public PhotoData[] newArray(int size)
        {
            return new PhotoData[size];
        }
    };
}
