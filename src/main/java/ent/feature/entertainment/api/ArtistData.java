/*
 * Artist list entry holding an id, a name and an image URL, filled from JSON by its mapper and
 * passed between Android components as a Parcelable.
 */
package ent.feature.entertainment.api;

import android.os.Parcel;

public class ArtistData extends ContentItem {
  public int id;
  public String name, imageUrl;

  @Override
  public int getId() {
    return id;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public String getImageUrl() {
    return imageUrl;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The write order id, name, imageUrl must match the reads in the Parcel constructor;
    // reordering either side would shift values into the wrong fields.
    dest.writeInt(id);
    dest.writeString(name);
    dest.writeString(imageUrl);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Creator<ArtistData> CREATOR = new Creator<ArtistData>() {
    public ArtistData createFromParcel(Parcel in) {
      return new ArtistData(in);
    }

    public ArtistData[] newArray(int size) {
      return new ArtistData[size];
    }
  };

  public ArtistData() {
  }

  public ArtistData(Parcel in) {
    id = in.readInt();
    name = in.readString();
    imageUrl = in.readString();
  }
}
