package app.ads.model;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.BaseParcelable;
import parcel.ParcelWriter;

public final class FlagParcel extends BaseParcelable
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
        int start = ParcelWriter.beginHeader(dest);
        // Field id 1 must match the id FlagParcelCreator reads; beginHeader and endHeader must
        // wrap every write.
        ParcelWriter.writeBoolean(dest, 1, getEnabled());
        ParcelWriter.endHeader(dest, start);
    }
}
