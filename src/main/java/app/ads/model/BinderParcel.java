/*
 * Carries a flag and two binders across a Parcel in safe-parcel form, using field ids 1, 2 and 3,
 * which BinderParcelCreator reads back with the same meanings.
 */
package app.ads.model;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import remote.Delegate;
import remote.DelegateStub;

@Deprecated
public final class BinderParcel extends AbstractSafeParcelable
{
    public static final Parcelable.Creator<BinderParcel> CREATOR = new BinderParcelCreator();

    public final boolean enabled;
    public final Delegate delegate; // Remote binder.
    public final IBinder binder;

    public BinderParcel(boolean enabled, IBinder remote, IBinder local)
    {
        this.enabled = enabled;
        // A null remote binder stays null rather than being wrapped, so getDelegate can return
        // null.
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
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeBoolean(dest, 1, enabled);
        // Unwraps the delegate to its binder so field 2 round-trips; a null delegate writes a null
        // binder.
        SafeParcelWriter.writeIBinder(dest, 2, delegate == null ? null : delegate.asBinder(), false);
        SafeParcelWriter.writeIBinder(dest, 3, binder, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
