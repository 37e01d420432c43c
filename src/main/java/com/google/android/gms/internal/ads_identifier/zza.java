package com.google.android.gms.internal.ads_identifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client-side proxy for a remote binder. obtainAndWriteInterfaceToken starts each request and
 * transactAndReadException sends it. After that returns, the caller owns the reply and must
 * recycle it.
 */
public class zza implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    public zza(IBinder binder, String interfaceDescriptor) {
        this.remote = binder;
        this.descriptor = interfaceDescriptor;
    }

    public final Parcel obtainAndWriteInterfaceToken() {
        Parcel data = Parcel.obtain();
        // The remote side checks this token against its own descriptor, so the two must match
        // exactly or the call is rejected.
        data.writeInterfaceToken(descriptor);
        return data;
    }

    public final Parcel transactAndReadException(int code, Parcel parcel) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Flag 0 makes this a two-way call that blocks until the reply arrives.
            remote.transact(code, parcel, reply, 0);
            // If the service wrote an exception into the reply, it is rethrown here. When a
            // RuntimeException is thrown, the reply is recycled because the caller never receives
            // it.
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            // The request parcel is always recycled, so callers must not touch it afterwards.
            parcel.recycle();
        }
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
