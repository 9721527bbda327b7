/*
 * Show list entry whose image URL is not stored but derived from the image name and orientation,
 * both after JSON parsing and after reading from a Parcel.
 */
package ent.feature.entertainment.api;

import android.os.Parcel;

public class ShowData extends ContentItem {
  public int id, imageOrientation;
  public String title, imageName;
  public transient String imageUrl;
  public byte status;

  @Override
  public int getId() {
    return id;
  }

  @Override
  public String getName() {
    return title;
  }

  @Override
  public String getImageUrl() {
    return imageUrl;
  }

  public boolean isInactive() {
    return status != 1;
  }

  /**
   * Orientation 1 selects the 160_90_ prefix and any other value selects 120_90_; orientation 1
   * with name a.jpg gives a URL ending in 160_90_a.jpg. A null name is appended as the text null.
   */
  public void buildImageUrl() {
    imageUrl = "https://img.portal.example/entertainment/shows/images/"
        + (imageOrientation == 1 ? "160_90_" : "120_90_") + imageName;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The field order must match the Parcel constructor; imageUrl is not written, and the
    // constructor rebuilds it instead.
    dest.writeInt(id);
    dest.writeString(title);
    dest.writeString(imageName);
    dest.writeInt(imageOrientation);
    dest.writeByte(status);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Creator<ShowData> CREATOR = new Creator<ShowData>() {
    public ShowData createFromParcel(Parcel in) {
      return new ShowData(in);
    }

    public ShowData[] newArray(int size) {
      return new ShowData[size];
    }
  };

  public ShowData() {
  }

  public ShowData(Parcel in) {
    id = in.readInt();
    title = in.readString();
    imageName = in.readString();
    imageOrientation = in.readInt();
    status = in.readByte();
    buildImageUrl();
  }
}
