/*
 * Holds a quiz result, the score out of a total plus hearts, and passes it between Android
 * components as a Parcelable of three ints.
 */
package ent.feature.promos.api.answer;

import android.os.Parcel;
import android.os.Parcelable;

/**
 Server answer to a quiz submission: the score out of the total and the hearts earned.
 */
public class ScoreResponse implements Parcelable {
    public int score;
    public int total;
    public int hearts;

    public int getScore() {
        return score;
    }

    public int getTotal() {
        return total;
    }

    public int getHearts() {
        return hearts;
    }

    public ScoreResponse() {
    }

    /**
     * Reads score, total and hearts in the same order writeToParcel writes them; since all three
     * are ints, a reordering would not fail but would silently swap values.
     */
    public ScoreResponse(Parcel in) {
        this.score = in.readInt();
        this.total = in.readInt();
        this.hearts = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(score);
        dest.writeInt(total);
        dest.writeInt(hearts);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR is the static field Android looks up to rebuild this type from a Parcel.
     */
    public static final Parcelable.Creator<ScoreResponse> CREATOR = new Parcelable.Creator<ScoreResponse>() {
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
