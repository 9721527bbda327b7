/*
 * Wraps one boolean that is written to a Parcel as safe-parcel field 1 and read back by
 * FlagParcelCreator.
 */
package app.ads.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class FlagParcel extends AbstractSafeParcelable
{
    public static final Parcelable.Creator<FlagParcel> CREATOR = new FlagParcelCreator();

    public final boolean enabled;

    public FlagParcel(boolean enabled)
    {
        this.enabled = enabled;
    }

    public boolean getEnabled()
    {
        return enabled;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags)
    {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        // Field id 1 must match the id FlagParcelCreator checks; otherwise the flag is skipped on
        // reading and comes back as false.
        SafeParcelWriter.writeBoolean(dest, 1, getEnabled());
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
