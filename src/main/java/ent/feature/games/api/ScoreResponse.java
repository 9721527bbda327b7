/*
 * Carries the outcome of a score submission (a result flag byte, a score and a message) and moves
 * it between processes as a Parcelable.
 */
package ent.feature.games.api;

import android.os.Parcel;
import android.os.Parcelable;

public class ScoreResponse implements Parcelable {

    public byte result;

    public int score;

    public String message;

    public ScoreResponse() {
    }

    public String getMessage() {
        return message;
    }

    public int getScore() {
        return score;
    }

    /**
     * Only the exact value 1 counts as true; 0, 2 and -1 all give false.
     */
    public boolean isResult() {
        return result == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here, byte then int then string, must match the reads in the Parcel
        // constructor below.
        dest.writeByte(this.result);
        dest.writeInt(this.score);
        dest.writeString(this.message);
    }

    public ScoreResponse(Parcel in) {
        this.result = in.readByte();
        this.score = in.readInt();
        this.message = in.readString();
    }

    public static final Creator<ScoreResponse> CREATOR = new Creator<ScoreResponse>() {
        @Override
        public ScoreResponse createFromParcel(Parcel source) {
            return new ScoreResponse(source);
        }

        @Override
        public ScoreResponse[] newArray(int size) {
            return new ScoreResponse[size];
        }
    };
}
