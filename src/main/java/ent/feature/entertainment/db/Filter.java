/*
 * Holds one saved filter: a tag id and name paired with a feed type, a database id and a last-used
 * timestamp. The record is built fresh from a ContentItem when a filter is saved, read back from a
 * database row, and written to and read from a Parcel. The database and Parcel paths rebuild tag
 * as a SimpleTagIdentity.
 */
package ent.feature.entertainment.db;

import android.os.Parcel;
import android.os.Parcelable;

import ent.feature.entertainment.api.ContentFeed;
import ent.feature.entertainment.api.ContentItem;

public class Filter implements Parcelable {

  public final long id;
  public final int tagId;
  public final String tagName;
  public final ContentFeed type;
  /**
   * Only non-final field: FilterRepository.update overwrites it with the current time, and
   * getFilters lists filters newest first by it.
   */
  public long lastUsed;

  // Rebuilt from tagId and tagName when read back from the database or a parcel.
  public final transient ContentItem tag;

  /**
   * Id 0 marks an unsaved row, because the insert binds it through nullif(?, 0) and the database
   * then assigns a fresh autoincrement id.
   */
  public Filter(ContentItem tag, ContentFeed type) {
    this.id = 0;
    this.tagId = tag.getId();
    this.tagName = tag.getName();
    this.type = type;
    this.lastUsed = System.currentTimeMillis();
    this.tag = tag;
  }

  public ContentItem getTag() {
    return tag;
  }

  public ContentFeed getType() {
    return type;
  }

  @Override public boolean equals(final Object obj) {
    if (obj == this) return true;
    if (obj == null || getClass() != obj.getClass()) return false;

    final Filter other = (Filter) obj;
    // Compares id, tagName and type but ignores tagId and lastUsed; hashCode mixes the same three
    // fields, so equal filters hash alike.
    return this.id == other.id && this.tagName.equals(other.tagName) &&
        this.type == other.type;
  }

  @Override public int hashCode() {
    int result = Long.hashCode(id);
    result = 31 * result + tagName.hashCode();
    return 31 * result + type.hashCode();
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * Write order must match the read order in Filter(Parcel): long, int, String, Serializable,
   * long.
   */
  @Override public void writeToParcel(final Parcel dest, final int flags) {
    dest.writeLong(id);
    dest.writeInt(tagId);
    dest.writeString(tagName);
    dest.writeSerializable(type);
    dest.writeLong(lastUsed);
  }

  public Filter(final Parcel in) {
    this.id = in.readLong();
    this.tagId = in.readInt();
    this.tagName = in.readString();
    this.type = (ContentFeed) in.readSerializable();
    this.lastUsed = in.readLong();
    this.tag = new SimpleTagIdentity(tagId, tagName);
  }

  public static final Creator<Filter> CREATOR = new Creator<Filter>() {
    @Override public Filter createFromParcel(final Parcel source) {
      return new Filter(source);
    }

    @Override public Filter[] newArray(final int size) {
      return new Filter[size];
    }
  };

  public long getId() {
    return id;
  }

  public Filter(final long id, final int tagId, final String tagName,
      final ContentFeed type, final long lastUsed) {
    this.id = id;
    this.tagId = tagId;
    this.tagName = tagName;
    this.type = type;
    this.lastUsed = lastUsed;
    this.tag = new SimpleTagIdentity(tagId, tagName);
  }
}
