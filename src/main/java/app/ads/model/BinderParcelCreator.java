/*
 * Rebuilds a BinderParcel from safe-parcel data by reading field headers until the object's end
 * offset, then passing the collected values to its constructor.
 */
package app.ads.model;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class BinderParcelCreator implements Parcelable.Creator
{
    public BinderParcelCreator()
    {
    }

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        IBinder local = null;
        // Returns the offset where this object's fields end, and the loop below stops there.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean enabled = false;
        IBinder remote = null;
        while (parcel.dataPosition() < end)
        {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header))
            {
                case 1:
                    enabled = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 2:
                    remote = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 3:
                    local = SafeParcelReader.readIBinder(parcel, header);
                    break;
                // Unknown ids are skipped, and absent fields keep their defaults of false or null;
                // a repeated id keeps its last value.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Field 2 becomes the remote argument and field 3 the local one, matching
        // BinderParcel.writeToParcel.
        return new BinderParcel(enabled, remote, local);
    }

    @Override
    public final Object[] newArray(int i)
    {
        return new BinderParcel[i];
    }
}
