/*
 * Rebuilds a StringTriple from a SafeParcel object by reading field headers up to the object's end
 * position and mapping field ids 1, 2 and 3 to the three strings.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StringTripleCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String first = null;
        String second = null;
        String third = null;
        // Fields may arrive in any order. Any field not present stays null, and unknown ids are
        // skipped, so extra fields are tolerated.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                first = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 2) {
                second = SafeParcelReader.createString(parcel, header);
            } else if (fieldId != 3) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                third = SafeParcelReader.createString(parcel, header);
            }
        }
        // Checks that reading stopped exactly at the object's end position.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new StringTriple(first, second, third);
    }

    @Override
    public final Object[] newArray(int size) {
        return new StringTriple[size];
    }
}
