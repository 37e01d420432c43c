/*
 * Implements the zze calls over a binder: each call builds a request headed by the interface
 * token, sends it under a fixed transaction code, reads one value from the reply and recycles the
 * reply.
 */
package com.google.android.gms.internal.ads_identifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class zzg extends zza implements zze {
    @Override
    public final boolean P(boolean flag) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        data.writeInt(1);
        Parcel reply = transactAndReadException(2, data);
        // Any nonzero int reads as true, so a reply of 0 gives false and 1 or -1 gives true.
        boolean result = reply.readInt() != 0;
        reply.recycle();
        return result;
    }

    @Override
    public final boolean g() throws RemoteException {
        Parcel reply = transactAndReadException(6, obtainAndWriteInterfaceToken());
        boolean result = reply.readInt() != 0;
        reply.recycle();
        return result;
    }

    public zzg(IBinder binder) {
        // This descriptor is written as the token on every request, so it must equal the service's
        // own descriptor.
        super(binder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    @Override
    public final String y0() throws RemoteException {
        Parcel reply = transactAndReadException(1, obtainAndWriteInterfaceToken());
        String value = reply.readString();
        // transactAndReadException hands the reply to the caller, which recycles it once the
        // value has been read.
        reply.recycle();
        return value;
    }
}
