/*
 * Holds an episode's two video ids and two byte flags, filled by the JSON mapper and passed
 * between Android components as a Parcelable.
 */
package ent.feature.evdano.api;

import android.os.Parcel;
import android.os.Parcelable;

public class EpisodeVideoData implements Parcelable {
  public static final Creator<EpisodeVideoData> CREATOR = new Creator<EpisodeVideoData>() {
    @Override
    public EpisodeVideoData createFromParcel(Parcel in) {
      return new EpisodeVideoData(in);
    }

    @Override
    public EpisodeVideoData[] newArray(int size) {
      return new EpisodeVideoData[size];
    }
  };

  public String dailymotionId;
  public byte geoException;
  public byte defaultPlayer;
  public String youtubeId;

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * The write order (both ids, then defaultPlayer, then geoException) must match the reads in the
   * Parcel constructor; swapping either pair would give one field the other's value.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(dailymotionId);
    dest.writeString(youtubeId);
    dest.writeByte(defaultPlayer);
    dest.writeByte(geoException);
  }

  public EpisodeVideoData() {
  }

  public EpisodeVideoData(Parcel src) {
    dailymotionId = src.readString();
    youtubeId = src.readString();
    defaultPlayer = src.readByte();
    geoException = src.readByte();
  }
}
