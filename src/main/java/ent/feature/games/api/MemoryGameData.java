/*
 * Holds the memory game's tile customization on top of the common GameData fields and carries both
 * through JSON and Android Parcels. The getters read through tiles and return null while it is
 * unset. Customization is its own Parcelable, written into the outer parcel after the GameData
 * fields.
 */
package ent.feature.games.api;

import android.os.Parcel;
import android.os.Parcelable;

public class MemoryGameData extends GameData {

    public Customization tiles;

    public MemoryGameData() {
    }

    public String getCover() {
        if (tiles == null) return null;
        return tiles.cover;
    }

    public String[] getParts() {
        if (tiles == null) return null;
        return tiles.parts;
    }

    public static class Customization implements Parcelable {
        public String cover;

        public String[] parts;

        public Customization() {
        }

        // Turns the relative cover and part paths into absolute URLs.
        public void resolveUrls() {
            // Prefixes each value in place with a fixed base. Calling it twice doubles the prefix;
            // the JSON mapper calls it once per parse.
            cover = "https://media.example/" + cover;
            for (int i = 0, len = parts.length; i < len; i++)
                parts[i] = "https://media.example/" + parts[i];
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Cover is written first, then parts. The Parcel constructor reads them back in this
            // same order.
            dest.writeString(cover);
            dest.writeStringArray(parts);
        }

        public Customization(Parcel in) {
            cover = in.readString();
            parts = in.createStringArray();
        }

        public static final Creator<Customization> CREATOR = new Creator<Customization>() {
            @Override
            public Customization createFromParcel(Parcel source) {
                return new Customization(source);
            }

            @Override
            public Customization[] newArray(int size) {
                return new Customization[size];
            }
        };
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // GameData's fields go first because MemoryGameData(Parcel) calls super(in) before reading
        // tiles. Swapping the order would misalign every later read.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.tiles, flags);
    }

    public MemoryGameData(Parcel in) {
        super(in);
        // Uses Customization's class loader so its CREATOR can be found when unparcelling. A null
        // tiles written by writeParcelable reads back as null.
        this.tiles = in.readParcelable(Customization.class.getClassLoader());
    }

    public static final Creator<MemoryGameData> CREATOR = new Creator<MemoryGameData>() {
        @Override
        public MemoryGameData createFromParcel(Parcel source) {
            return new MemoryGameData(source);
        }

        @Override
        public MemoryGameData[] newArray(int size) {
            return new MemoryGameData[size];
        }
    };
}
