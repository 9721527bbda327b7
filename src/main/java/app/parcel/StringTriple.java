/*
 * Parcelable holder of three optional strings, written in the SafeParcel format as fields 1, 2 and
 * 3; StringTripleCreator reads them back through CREATOR.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class StringTriple extends AbstractSafeParcelable {
    /**
     * The Parcelable machinery uses this to rebuild instances from a Parcel.
     */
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
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
        // Passing false leaves a null string out of the parcel instead of writing a null marker,
        // so the reader keeps that value null.
        SafeParcelWriter.writeString(parcel, 1, this.firstValue, false);
        SafeParcelWriter.writeString(parcel, 2, this.secondValue, false);
        SafeParcelWriter.writeString(parcel, 3, this.thirdValue, false);
        // Gets back the position returned by beginObjectHeader once every field is written.
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }
}
