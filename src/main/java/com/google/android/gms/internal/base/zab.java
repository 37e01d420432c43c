package com.google.android.gms.internal.base;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client proxy for calls with no return value. W reads only the exception status and recycles both
 * parcels itself.
 */
public class zab implements IInterface {
    public final IBinder b;
    public final String c;

    public zab(IBinder binder, String interfaceDescriptor) {
        this.b = binder;
        this.c = interfaceDescriptor;
    }

    public final Parcel B() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(c);
        return data;
    }

    public final void W(int i, Parcel parcel) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            b.transact(i, parcel, reply, 0);
            reply.readException();
        } finally {
            // Both parcels are recycled even when the call fails. Callers must not reuse the
            // request afterwards.
            parcel.recycle();
            reply.recycle();
        }
    }

    @Override
    public IBinder asBinder() {
        return b;
    }
}
