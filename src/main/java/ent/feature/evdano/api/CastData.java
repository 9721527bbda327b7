/*
 * Holds one cast member's name and thumbnail, derives a full image address from the thumbnail, and
 * can be passed between Android components as a Parcelable.
 */
package ent.feature.evdano.api;

import android.os.Parcel;
import android.os.Parcelable;

import org.apache.commons.lang3.StringUtils;

public class CastData implements Parcelable {
    public static final Parcelable.Creator<CastData> CREATOR = new Parcelable.Creator<CastData>() {
        @Override
        public CastData createFromParcel(Parcel in) {
            return new CastData(in);
        }

        @Override
        public CastData[] newArray(int size) {
            return new CastData[size];
        }
    };
    public String artistName;
    public String thumbnail;
    /**
     * Transient and not parceled, so after unparcelling it stays null until getImageUrl or
     * buildImageUrl sets it.
     */
    public transient String imageUrl;

    public CastData() {
    }

    /**
     * Reads thumbnail before artistName; this order must match writeToParcel or the two values
     * swap.
     */
    public CastData(Parcel in) {
        thumbnail = in.readString();
        artistName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(thumbnail);
        dest.writeString(artistName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getArtistName() {
        return artistName;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    /**
     * With thumbnail "abc.jpg" this stores and returns the address ending in 320_240_abc.jpg. With
     * an empty or null thumbnail it returns whatever was stored before, possibly null.
     */
    public String getImageUrl() {
        if (StringUtils.isNotEmpty(thumbnail)) {
            imageUrl = "https://images.channel.example/entertainment/tv/castinformation/320_240_" + thumbnail;
        }

        return imageUrl;
    }

    public void buildImageUrl() {
        if (StringUtils.isNotEmpty(thumbnail)) {
            imageUrl = "https://images.channel.example/entertainment/tv/castinformation/320_240_" + thumbnail;
        }
    }
}
