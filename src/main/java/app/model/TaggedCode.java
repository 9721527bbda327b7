/*
 * An immutable value holding an int code, a byte of flags and a string array of tags. It can be
 * passed through an Android Parcel: writeToParcel and the Parcel constructor handle the fields in
 * the same order, and CREATOR rebuilds instances on the receiving side.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TaggedCode implements Parcelable {

    public final int code;
    public final byte flags;
    public final String[] tags;

    public TaggedCode(int code, byte flags, String... tags) {
        this.code = code;
        this.flags = flags;
        this.tags = tags;
    }

    public byte getFlags() {
        return flags;
    }

    public String[] getTags() {
        return tags;
    }

    public int getCode() {
        return code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is code, then flags, then tags. It must match the read order in the
        // Parcel constructor.
        dest.writeInt(code);
        // The flags parameter hides the field, so this.flags is needed to write the stored byte.
        dest.writeByte(this.flags);
        dest.writeStringArray(tags);
    }

    public TaggedCode(Parcel in) {
        // The fields are read back in the order writeToParcel wrote them. Changing only one side
        // would read the values into the wrong fields.
        this.code = in.readInt();
        this.flags = in.readByte();
        this.tags = in.createStringArray();
    }

    public static final Creator<TaggedCode> CREATOR = new Creator<TaggedCode>() {
        @Override
        public TaggedCode createFromParcel(Parcel source) {
            return new TaggedCode(source);
        }

        @Override
        public TaggedCode[] newArray(int size) {
            return new TaggedCode[size];
        }
    };
}
