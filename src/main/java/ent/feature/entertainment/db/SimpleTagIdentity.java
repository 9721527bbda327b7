/*
 * Serves as the ContentItem that a stored Filter rebuilds from its tag id and name, carries no
 * image, and can itself be written to and read from a Parcel.
 */
package ent.feature.entertainment.db;

import android.os.Parcel;

import ent.feature.entertainment.api.ContentItem;

// Minimal item holding only the tag id and name.
public class SimpleTagIdentity extends ContentItem {

  public final int tagId;
  public final String tagName;

  public SimpleTagIdentity(final int tagId, final String tagName) {
    this.tagId = tagId;
    this.tagName = tagName;
  }

  @Override public int getId() {
    return tagId;
  }

  @Override public String getName() {
    return tagName;
  }

  /**
   * No image URL is kept, so this always returns null.
   */
  @Override public String getImageUrl() {
    return null;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(final Parcel dest, final int flags) {
    // Must mirror the read order in the Parcel constructor: int, then String.
    dest.writeInt(tagId);
    dest.writeString(tagName);
  }

  public SimpleTagIdentity(final Parcel in) {
    this.tagId = in.readInt();
    this.tagName = in.readString();
  }

  public static final Creator<SimpleTagIdentity> CREATOR = new Creator<SimpleTagIdentity>() {
    @Override public SimpleTagIdentity createFromParcel(final Parcel source) {
      return new SimpleTagIdentity(source);
    }

    @Override public SimpleTagIdentity[] newArray(final int size) {
      return new SimpleTagIdentity[size];
    }
  };
}
