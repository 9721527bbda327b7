/*
 * Parcelable holder of a photo URL. The Parcel constructor and writeToParcel carry that one
 * string, and CREATOR rebuilds instances for Android's Parcel machinery.
 */
package ent.feature.evdano.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The photo object of an episode; EpisodeData takes its URL as the episode image.
 */
public class EpisodePhotoData implements Parcelable {
    public String url;

    public EpisodePhotoData() {
    }

    public EpisodePhotoData(Parcel in) {
        // Reads exactly what writeToParcel writes, so a null url comes back as null.
        url = in.readString();
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
    }

    public static final Creator<EpisodePhotoData> CREATOR = new Creator<EpisodePhotoData>() {
        @Override
        public EpisodePhotoData createFromParcel(Parcel source) {
            return new EpisodePhotoData(source);
        }

        @Override
        public EpisodePhotoData[] newArray(int size) {
            return new EpisodePhotoData[size];
        }
    };
}
