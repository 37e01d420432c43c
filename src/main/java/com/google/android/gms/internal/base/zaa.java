package com.google.android.gms.internal.base;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Service-side stub. Subclasses override dispatchTransaction to handle incoming codes.
 */
public class zaa extends Binder implements IInterface {
    public zaa(String interfaceName) {
        attachInterface(this, interfaceName);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean result;
        // Codes above the user range are handled by Binder itself
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            result = super.onTransact(code, data, reply, flags);
        } else {
            // This throws when the caller's token differs, so dispatchTransaction only sees
            // user-range calls with a matching descriptor.
            data.enforceInterface(getInterfaceDescriptor());
            result = false;
        }
        if (result) {
            return true;
        } else {
            return dispatchTransaction(code, data, reply, flags);
        }
    }

    /**
     * By default no code is handled, and false reports an unknown code.
     */
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return false;
    }

    @Override 
    public IBinder asBinder() {
        return this;
    }
}
