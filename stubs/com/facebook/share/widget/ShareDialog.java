// Stand-in for the Facebook SDK class ShareDialog: canShow is true; show starts an ordinary
// Intent (ACTION_SEND, type text/plain, EXTRA_TEXT = the link) for a result with request code
// CallbackManagerImpl.SHARE_REQUEST_CODE. The result that comes back through
// CallbackManager.onActivityResult calls the callback registered with registerCallback:
// a String extra "error": onError(FacebookException(that text)); else RESULT_OK:
// onSuccess(Sharer.Result with the String extra "post_id", may be null); else onCancel().
// When no activity takes the intent, the callback gets onError.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.CallbackManagerImpl;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {
    private final Activity activity;
    private FacebookCallback<Sharer.Result> callback;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public static boolean canShow(Class<?> contentType) {
        // This is always true here, whereas the SDK checks whether some dialog mode can show that
        // content type.
        return true;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<Sharer.Result> callback) {
        this.callback = callback;
        ((CallbackManagerImpl) callbackManager).registerCallback(CallbackManagerImpl.SHARE_REQUEST_CODE,
                new CallbackManagerImpl.Callback() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (data != null && data.getStringExtra("error") != null) {
                            callback.onError(new FacebookException(data.getStringExtra("error")));
                        } else if (resultCode == Activity.RESULT_OK) {
                            // Any RESULT_OK counts as success here, whereas the SDK reports an OK
                            // result whose completion gesture is cancel through onCancel.
                            callback.onSuccess(new Sharer.Result(data != null ? data.getStringExtra("post_id") : null));
                        } else {
                            callback.onCancel();
                        }
                    }
                });
    }

    public void show(ShareLinkContent content) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, String.valueOf(content.getContentUrl()));
        try {
            activity.startActivityForResult(intent, CallbackManagerImpl.SHARE_REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            if (callback != null) {
                callback.onError(new FacebookException("No activity can share the link"));
            }
        }
    }
}
