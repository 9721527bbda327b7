/*
 * Holds one short's ids, texts and player ids as public fields with plain getters. The Parcel
 * constructor and writeToParcel move these fields through a Parcel in one fixed order, and CREATOR
 * lets Android rebuild an instance from that Parcel. The no-argument constructor leaves every
 * string null and videoType 0, for the fields to be filled one by one afterwards.
 */
package com.valvotro.entertainment.mobile.shorts.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One short as its inside page (video_shorts/{id}) gives it: the player picks Dailymotion for
 * video type 2 and YouTube otherwise. It travels as a Parcelable intent extra and, between
 * fragments, as Gson JSON.
 */
public class KapusoShortsInsideData implements Parcelable {
    public String id;

    public String entityId;

    public String showId;

    public String title;

    public String description;

    public String url;

    /**
     * Unlike the string fields it goes through writeInt/readInt, and it is 0 when built with the
     * no-argument constructor.
     */
    public int videoType;

    public String youtubeId;

    public String dailymotionId;

    public KapusoShortsInsideData() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: id, entityId, showId, title, description,
     * url, videoType, youtubeId, dailymotionId. Moving one read without its write shifts every
     * later value onto the wrong field. A null string comes back as null, since Parcel's
     * readString and writeString carry null.
     */
    public KapusoShortsInsideData(Parcel in) {
        id = in.readString();
        entityId = in.readString();
        showId = in.readString();
        title = in.readString();
        description = in.readString();
        url = in.readString();
        videoType = in.readInt();
        youtubeId = in.readString();
        dailymotionId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must mirror KapusoShortsInsideData(Parcel).
        dest.writeString(id);
        dest.writeString(entityId);
        dest.writeString(showId);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(url);
        // The int sits between url and youtubeId on both sides; a string read in its place would
        // misread the rest of the Parcel.
        dest.writeInt(videoType);
        dest.writeString(youtubeId);
        dest.writeString(dailymotionId);
    }

    @Override
    public int describeContents() {
        // 0 because none of the fields holds a file descriptor.
        return 0;
    }

    /**
     * Android finds this public static field by name when unparcelling; createFromParcel hands the
     * Parcel to the Parcel constructor, and newArray returns an array of nulls of the asked size.
     */
    public static final Creator<KapusoShortsInsideData> CREATOR = new Creator<KapusoShortsInsideData>() {
        @Override
        public KapusoShortsInsideData createFromParcel(Parcel source) {
            return new KapusoShortsInsideData(source);
        }

        @Override
        public KapusoShortsInsideData[] newArray(int size) {
            return new KapusoShortsInsideData[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getEntityId() {
        return entityId;
    }

    public String getShowId() {
        return showId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public int getVideoType() {
        return videoType;
    }

    public String getYoutubeId() {
        return youtubeId;
    }

    public String getDailymotionId() {
        return dailymotionId;
    }
}
