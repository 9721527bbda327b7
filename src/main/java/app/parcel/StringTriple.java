package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import jf.a_2;
import jf.b_2;

public final class StringTriple extends a_2 {
    public static final Parcelable.Creator<StringTriple> CREATOR = new StringTripleCreator();
    public final String firstValue;
    public final String secondValue;
    public final String thirdValue;

    public StringTriple(String firstValue, String secondValue, String thirdValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Field ids 1, 2 and 3 must match the ids read in StringTripleCreator. Null strings are
        // allowed.
        int headerPosition = b_2.a(parcel);
        b_2.u(parcel, 1, this.firstValue, false);
        b_2.u(parcel, 2, this.secondValue, false);
        b_2.u(parcel, 3, this.thirdValue, false);
        // Gets back the position returned by b_2.a once every field is written.
        b_2.b(parcel, headerPosition);
    }
}
