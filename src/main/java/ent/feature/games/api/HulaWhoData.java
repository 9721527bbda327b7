/*
 * GameData subtype holding tiles, answer, body text, base score and up1/up2 values. Tile numbers
 * arrive one-based; tileIndices holds them zero-based and is rebuilt after JSON parsing and after
 * Parcel reading.
 */
package ent.feature.games.api;

import android.os.Parcel;
import android.os.Parcelable;

public class HulaWhoData extends GameData {

    public int[] tiles;

    public String answer;

    public byte hasNumbers;

    public String body;

    public int baseScore;

    public int up1;

    public int up2;

    /**
     * Derived and neither serialized nor parceled; computeTileIndices rebuilds it.
     */
    public transient int[] tileIndices;

    public HulaWhoData() {
    }

    /**
     * super reads the GameData fields first, matching writeToParcel, which writes them before
     * these.
     */
    public HulaWhoData(Parcel in) {
        super(in);

        tiles = in.createIntArray();
        answer = in.readString();
        hasNumbers = in.readByte();
        body = in.readString();
        baseScore = in.readInt();
        up1 = in.readInt();
        up2 = in.readInt();

        // The transient indices are not in the parcel, so they are derived again here.
        computeTileIndices();
    }

    @Override
    public String getHint() {
        return body;
    }

    public String getAnswer() {
        return answer;
    }

    public int getBaseScore() {
        return baseScore;
    }

    public int getHintIndex() {
        // hint holds a one-based number as text, e.g. "3" gives index 2.
        return Integer.parseInt(hint) - 1;
    }

    public int getUp1() {
        return up1;
    }

    public int getUp2() {
        return up2;
    }

    public int[] getTileIndices() {
        return tileIndices;
    }

    // Converts the one-based tile numbers to zero-based indices
    public void computeTileIndices() {
        // Cloned so tiles keeps the one-based numbers that are serialized and parceled; e.g. {1,
        // 4, 7} gives {0, 3, 6}.
        tileIndices = tiles.clone();
        for (int i = 0, length = tileIndices.length; i < length; i += 1) {
            tileIndices[i] -= 1;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeIntArray(tiles);
        dest.writeString(answer);
        dest.writeByte(hasNumbers);
        dest.writeString(body);
        dest.writeInt(baseScore);
        dest.writeInt(up1);
        dest.writeInt(up2);
    }

    public static final Creator<HulaWhoData> CREATOR = new Creator<HulaWhoData>() {
        @Override
        public HulaWhoData createFromParcel(Parcel in) {
            return new HulaWhoData(in);
        }

        @Override
        public HulaWhoData[] newArray(int size) {
            return new HulaWhoData[size];
        }
    };
}
