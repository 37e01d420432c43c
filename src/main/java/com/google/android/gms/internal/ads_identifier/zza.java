package com.google.android.gms.internal.ads_identifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client-side proxy for a remote binder. B() starts each request and W sends it. After W returns,
 * the caller owns the reply and must recycle it.
 */
public class zza implements IInterface {
    public final IBinder b;
    public final String c;

    public zza(IBinder binder, String interfaceDescriptor) {
        this.b = binder;
        this.c = interfaceDescriptor;
    }

    public final Parcel B() {
        Parcel data = Parcel.obtain();
        // The remote side checks this token against its own descriptor, so c must match it exactly
        // or the call is rejected.
        data.writeInterfaceToken(c);
        return data;
    }

    public final Parcel W(int i, Parcel parcel) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Flag 0 makes this a two-way call that blocks until the reply arrives.
            b.transact(i, parcel, reply, 0);
            // If the service wrote an exception into the reply, it is rethrown here. When a
            // RuntimeException is thrown, the reply is recycled because the caller never receives
            // it.
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            // The request parcel is always recycled, so callers must not touch it after W.
            parcel.recycle();
        }
    }

    @Override
    public IBinder asBinder() {
        return b;
    }
}
