/*
 * Declares three remote calls, returning boolean, boolean and String, that zzg sends over a
 * binder.
 */
package com.google.android.gms.internal.ads_identifier;

import android.os.IInterface;
import android.os.RemoteException;

public interface zze extends IInterface {
    boolean P(boolean flag) throws RemoteException;

    boolean g() throws RemoteException;

    String y0() throws RemoteException;
}
