/*
 * Defines a Binder IPC interface in two parts. Its Proxy turns warmup and newSession calls into
 * Parcels sent to a remote IBinder. Its Stub, on the receiving side, reads those Parcels and calls
 * the implementing object. Both sides must agree on the transaction codes, the interface token
 * string and the exact order of reads and writes, since a Parcel carries no field names. Optional
 * Parcelable values travel as an int flag: 1 followed by the object, or 0 for null. The Stub also
 * answers codes 4 to 9, which this Proxy does not send.
 */
package customtabs;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import android.support.customtabs.ICustomTabsCallback;



public interface ICustomTabsService extends IInterface {

    boolean warmup(long flags) throws RemoteException;

    boolean newSession(ICustomTabsCallback callback) throws RemoteException;

    public static abstract class Stub extends Binder implements ICustomTabsService {
        public static final int FLAG_NONE = 0;

        /**
         * attachInterface lets Binder.queryLocalInterface return this object for this descriptor,
         * so a caller in the same process can reach it without parceling.
         */
        public Stub() {
            attachInterface(this, "android.support.customtabs.ICustomTabsService");
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The interface transaction is answered with the descriptor below.
            if (code != IBinder.INTERFACE_TRANSACTION) {
                boolean _result;
                // Declared before the switch with null as the default, so a case that skips an
                // optional Uri or Bundle passes null.
                Uri _arg1 = null;
                Bundle _arg2 = null;
                switch (code) {
                    case 2:
                        // Checks that the caller wrote the same interface token first, as the
                        // Proxy does with writeInterfaceToken; a mismatch throws SecurityException
                        // and the call is rejected.
                        data.enforceInterface("android.support.customtabs.ICustomTabsService");
                        // Codes 4 to 9 cast this to androidx.browser's ICustomTabsService, so only a
                        // Stub that also implements it can answer them without a
                        // ClassCastException. Codes 2 and 3 go through warmup and newSession on this.
                        _result = warmup(data.readLong());
                        // writeNoException comes before the result, so the caller's readException
                        // sees a success header before it reads the boolean, which is written as 1
                        // or 0.
                        reply.writeNoException();
                        reply.writeInt(_result ? 1 : 0);
                        return true;
                    case 3:
                        data.enforceInterface("android.support.customtabs.ICustomTabsService");
                        // The strong binder is wrapped back into an ICustomTabsCallback that the
                        // service can call; a null binder gives a null callback.
                        _result = newSession(ICustomTabsCallback.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        reply.writeInt(_result ? 1 : 0);
                        return true;
                    case 4:
                        data.enforceInterface("android.support.customtabs.ICustomTabsService");
                        ICustomTabsCallback _arg0 = ICustomTabsCallback.Stub.asInterface(data.readStrongBinder());
                        // Each optional Parcelable is preceded by an int: nonzero means the object
                        // follows, and zero means null with nothing more read for it. Here the
                        // order is callback, Uri, Bundle, then a list of Bundles.
                        if (data.readInt() != 0) {
                            _arg1 = Uri.CREATOR.createFromParcel(data);
                        }
                        if (data.readInt() != 0) {
                            _arg2 = Bundle.CREATOR.createFromParcel(data);
                        }
                        _result = ((android.support.customtabs.ICustomTabsService) this).mayLaunchUrl(_arg0, _arg1, _arg2, data.createTypedArrayList(Bundle.CREATOR));
                        reply.writeNoException();
                        reply.writeInt(_result ? 1 : 0);
                        return true;
                    case 5:
                        data.enforceInterface("android.support.customtabs.ICustomTabsService");
                        String _arg02 = data.readString();
                        if (data.readInt() != 0) {
                            _arg2 = Bundle.CREATOR.createFromParcel(data);
                        }
                        Bundle _result2 = ((android.support.customtabs.ICustomTabsService) this).extraCommand(_arg02, _arg2);
                        reply.writeNoException();
                        // The returned Bundle follows the same convention as the inputs, 1 then
                        // the Bundle or just 0 when null, and the caller must read it in that
                        // order.
                        if (_result2 != null) {
                            reply.writeInt(1);
                            _result2.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    case 6:
                        data.enforceInterface("android.support.customtabs.ICustomTabsService");
                        ICustomTabsCallback _arg03 = ICustomTabsCallback.Stub.asInterface(data.readStrongBinder());
                        if (data.readInt() != 0) {
                            _arg2 = Bundle.CREATOR.createFromParcel(data);
                        }
                        _result = ((android.support.customtabs.ICustomTabsService) this).updateVisuals(_arg03, _arg2);
                        reply.writeNoException();
                        reply.writeInt(_result ? 1 : 0);
                        return true;
                    case 7:
                        data.enforceInterface("android.support.customtabs.ICustomTabsService");
                        ICustomTabsCallback _arg04 = ICustomTabsCallback.Stub.asInterface(data.readStrongBinder());
                        if (data.readInt() != 0) {
                            _arg1 = Uri.CREATOR.createFromParcel(data);
                        }
                        _result = ((android.support.customtabs.ICustomTabsService) this).requestPostMessageChannel(_arg04, _arg1);
                        reply.writeNoException();
                        reply.writeInt(_result ? 1 : 0);
                        return true;
                    case 8:
                        data.enforceInterface("android.support.customtabs.ICustomTabsService");
                        ICustomTabsCallback _arg05 = ICustomTabsCallback.Stub.asInterface(data.readStrongBinder());
                        String _arg12 = data.readString();
                        if (data.readInt() != 0) {
                            _arg2 = Bundle.CREATOR.createFromParcel(data);
                        }
                        int _result3 = ((android.support.customtabs.ICustomTabsService) this).postMessage(_arg05, _arg12, _arg2);
                        reply.writeNoException();
                        // postMessage returns an int, which is written as is rather than as a 1 or
                        // 0 flag.
                        reply.writeInt(_result3);
                        return true;
                    case 9:
                        data.enforceInterface("android.support.customtabs.ICustomTabsService");
                        ICustomTabsCallback _arg06 = ICustomTabsCallback.Stub.asInterface(data.readStrongBinder());
                        // The plain int comes before the two optional values, so a caller must
                        // write that int, then the Uri flag and Uri, then the Bundle flag and
                        // Bundle.
                        int _arg13 = data.readInt();
                        if (data.readInt() != 0) {
                            _arg1 = Uri.CREATOR.createFromParcel(data);
                        }
                        if (data.readInt() != 0) {
                            _arg2 = Bundle.CREATOR.createFromParcel(data);
                        }
                        _result = ((android.support.customtabs.ICustomTabsService) this).validateRelationship(_arg06, _arg13, _arg1, _arg2);
                        reply.writeNoException();
                        reply.writeInt(_result ? 1 : 0);
                        return true;
                    default:
                        // Codes outside 2 to 9 go to Binder's default handling, which handles
                        // framework codes and returns false for unknown ones.
                        return super.onTransact(code, data, reply, flags);
                }
            }
            reply.writeString("android.support.customtabs.ICustomTabsService");
            return true;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static class Proxy implements ICustomTabsService {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public boolean warmup(long flags) throws RemoteException {
                boolean result = false;
                // Parcels come from a pool and are returned with recycle in the finally block,
                // even when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    _data.writeLong(flags);
                    // Flags 0 makes a synchronous call, so transact blocks until the Stub has
                    // written the reply.
                    this.remote.transact(2, _data, _reply, 0);
                    // Rethrows an exception the Stub wrote in place of writeNoException. Otherwise
                    // the next int is the 1 or 0 result, so a reply of 1 gives true.
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        result = true;
                    }
                    return result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean newSession(ICustomTabsCallback callback) throws RemoteException {
                boolean result = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // callback must be an ICustomTabsCallback.Stub or the cast throws
                    // ClassCastException. A null callback passes the cast.
                    _data.writeStrongBinder((ICustomTabsCallback.Stub) callback);
                    // Code 3 matches the newSession case in Stub.onTransact; changing a code on
                    // one side only would send the call to a different method.
                    this.remote.transact(3, _data, _reply, 0);
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        result = true;
                    }
                    return result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
