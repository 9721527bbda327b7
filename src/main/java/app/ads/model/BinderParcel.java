package app.ads.model;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.BaseParcelable;
import parcel.ParcelWriter;
import remote.Delegate;
import remote.DelegateStub;

@Deprecated
public final class BinderParcel extends BaseParcelable
{
    public static final Parcelable.Creator<BinderParcel> CREATOR = new BinderParcelCreator();

    public final boolean enabled;
    public final Delegate delegate; // Remote binder.
    public final IBinder binder;

    public BinderParcel(boolean enabled, IBinder remote, IBinder local)
    {
        this.enabled = enabled;
        // The remote binder is wrapped as a Delegate once here; a null binder stays null.
        delegate = remote != null ? DelegateStub.asInterface(remote) : null;
        binder = local;
    }

    public final Delegate getDelegate()
    {
        return delegate;
    }

    public final boolean getEnabled()
    {
        return enabled;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags)
    {
        int start = ParcelWriter.beginHeader(dest);
        ParcelWriter.writeBoolean(dest, 1, enabled);
        // Writes the Delegate's binder back so field 2 round-trips as the creator's remote; ids 1
        // to 3 must match BinderParcelCreator.
        ParcelWriter.writeBinder(dest, 2, delegate == null ? null : delegate.asBinder(), false);
        ParcelWriter.writeBinder(dest, 3, binder, false);
        ParcelWriter.endHeader(dest, start);
    }
}
