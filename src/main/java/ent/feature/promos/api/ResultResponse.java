/*
 * Holds the outcome of a contest submission, the server timestamp and the hearts total, filled by
 * the JSON mapper and passed between Android components as a Parcelable.
 */
package ent.feature.promos.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 Server response to a contest submission.
 */
public class ResultResponse implements Parcelable {
    public Date timestamp;

    /** Total hearts reported by the server */
    public int totalKapusoHearts;

    public Date getTimestamp() {
        return timestamp;
    }

    public int getTotalKapusoHearts() {
        return totalKapusoHearts;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dist, int flags) {
        // Writes the int before the date; the Parcel constructor must read them in this same order
        // or the values are misread.
        dist.writeInt(totalKapusoHearts);
        dist.writeSerializable(timestamp);
    }

    public ResultResponse() {
    }

    /**
     * Used by CREATOR to rebuild an instance from a parcel written by writeToParcel.
     */
    public ResultResponse(Parcel in) {
        this.totalKapusoHearts = in.readInt();
        this.timestamp = (Date) in.readSerializable();
    }

    public static final Parcelable.Creator<ResultResponse> CREATOR = new Parcelable.Creator<ResultResponse>() {
        @Override
        public ResultResponse createFromParcel(Parcel in) {
            return new ResultResponse(in);
        }

        @Override
        public ResultResponse[] newArray(int size) {
            return new ResultResponse[size];
        }
    };
}
