/*
 * Binder proxy for the remote INativeCustomTemplateAd interface. Each method takes a request
 * parcel from n1, optionally writes a wrapper into it with lo_2.g, and sends it through t4 with a
 * fixed transaction code. It then reads the typed answer from the reply parcel and recycles the
 * reply before returning.
 */
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import dynamic.ObjectWrapper;

public final class o00 extends jo_2 implements q00 {

    public o00(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.formats.client.INativeCustomTemplateAd");
    }

    @Override // com.google.android.gms.internal.ads.q00
    public final String d() throws RemoteException {
        // Transaction 4 returns a string; it is read before recycle, because a recycled Parcel
        // must not be read again.
        Parcel reply = t4(4, n1());
        String result = reply.readString();
        reply.recycle();
        return result;
    }

    @Override // com.google.android.gms.internal.ads.q00
    public final ObjectWrapper g() throws RemoteException {
        Parcel reply = t4(9, n1());
        // The reply carries a binder, which is turned back into an ObjectWrapper interface.
        ObjectWrapper wrapper = ObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return wrapper;
    }

    @Override // com.google.android.gms.internal.ads.q00
    public final boolean n0(ObjectWrapper wrapper) throws RemoteException {
        Parcel data = n1();
        lo_2.g(data, wrapper);
        // n0 and q1 send the same kind of request and differ only in transaction code, 17 here and
        // 10 in q1; lo_2.h reads the boolean answer.
        Parcel reply = t4(17, data);
        boolean result = lo_2.h(reply);
        reply.recycle();
        return result;
    }

    @Override // com.google.android.gms.internal.ads.q00
    public final boolean q1(ObjectWrapper wrapper) throws RemoteException {
        Parcel data = n1();
        lo_2.g(data, wrapper);
        Parcel reply = t4(10, data);
        boolean result = lo_2.h(reply);
        reply.recycle();
        return result;
    }
}
