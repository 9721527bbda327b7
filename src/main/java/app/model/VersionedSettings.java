/*
 * Pairs an int version with a map from string keys to Boolean values, and can be passed through an
 * Android Parcel. writeToParcel writes the version and then the map. The Parcel constructor reads
 * them back in the same order into a new map, and CREATOR rebuilds instances on the receiving
 * side.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

import androidx.collection.ArrayMap;

public class VersionedSettings implements Parcelable {

    public final int version;
    public final Map<String, Boolean> values;

    /**
     * The map is stored as given, so later changes the caller makes to it show up in values.
     */
    public VersionedSettings(int version, Map<String, Boolean> values) {
        this.version = version;
        this.values = values;
    }

    public Map<String, Boolean> getValues() {
        return values;
    }

    public int getVersion() {
        return version;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The version goes first. The Parcel constructor reads the version before the map and
        // relies on this order.
        dest.writeInt(version);
        dest.writeMap(values);
    }

    public VersionedSettings(Parcel in) {
        this.version = in.readInt();
        // After unparceling, values is always a ArrayMap, whatever map type was written.
        this.values = new ArrayMap<>();
        in.readMap(this.values, null);
    }

    public static final Creator<VersionedSettings> CREATOR = new Creator<VersionedSettings>() {
        @Override
        public VersionedSettings createFromParcel(Parcel source) {
            return new VersionedSettings(source);
        }

        @Override
        public VersionedSettings[] newArray(int size) {
            return new VersionedSettings[size];
        }
    };
}
