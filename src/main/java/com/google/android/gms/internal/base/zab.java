/*
 * Sends binder calls whose reply carries only an exception status: the caller takes a request
 * headed by the interface token, writes its arguments, then passes it to
 * transactAndReadExceptionReturnVoid.
 */
package com.google.android.gms.internal.base;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client proxy for calls with no return value. transactAndReadExceptionReturnVoid reads only the
 * exception status and recycles both parcels itself.
 */
public class zab implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    public zab(IBinder binder, String interfaceDescriptor) {
        this.remote = binder;
        this.descriptor = interfaceDescriptor;
    }

    public final Parcel obtainAndWriteInterfaceToken() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    public final void transactAndReadExceptionReturnVoid(int code, Parcel parcel) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, parcel, reply, 0);
            // readException rethrows any exception the remote side wrote into the reply, and the
            // caller sees it only after the finally block has recycled both parcels.
            reply.readException();
        } finally {
            parcel.recycle();
            reply.recycle();
        }
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
