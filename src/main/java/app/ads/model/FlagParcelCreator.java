/*
 * Reads a FlagParcel back from safe-parcel data, scanning field headers up to the object's end
 * offset.
 */
package app.ads.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class FlagParcelCreator implements Parcelable.Creator
{
    public FlagParcelCreator()
    {
    }

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean enabled = false;
        while (parcel.dataPosition() < end)
        {
            int header = SafeParcelReader.readHeader(parcel);
            // Any field other than 1 is skipped; if field 1 is absent the flag stays false, and if
            // it is repeated the last value wins.
            if (SafeParcelReader.getFieldId(header) != 1)
            {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else
            {
                enabled = SafeParcelReader.readBoolean(parcel, header);
            }
        }
        // Checks that reading stopped exactly at the end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new FlagParcel(enabled);
    }

    @Override
    public final Object[] newArray(int i)
    {
        return new FlagParcel[i];
    }
}
