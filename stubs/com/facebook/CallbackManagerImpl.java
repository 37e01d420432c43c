// Stand-in for the Facebook SDK class CallbackManagerImpl: keeps one result handler per request
// code (LOGIN_REQUEST_CODE for LoginManager, SHARE_REQUEST_CODE for ShareDialog); a later
// registration for a code replaces the earlier one.
package com.facebook;

import android.content.Intent;
import android.util.SparseArray;

public final class CallbackManagerImpl implements CallbackManager {
    public static final int LOGIN_REQUEST_CODE = 0xface;
    public static final int SHARE_REQUEST_CODE = 0xface + 1;

    public interface Callback {
        void onActivityResult(int resultCode, Intent data);
    }

    private final SparseArray<Callback> callbacks = new SparseArray<>();

    public void registerCallback(int requestCode, Callback callback) {
        callbacks.put(requestCode, callback);
    }

    /** Returns false when no handler is registered for the request code. */
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        Callback callback = callbacks.get(requestCode);
        if (callback == null) {
            return false;
        }
        callback.onActivityResult(resultCode, data);
        return true;
    }
}
