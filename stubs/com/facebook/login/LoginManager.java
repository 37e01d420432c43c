// Stand-in for the Facebook SDK class LoginManager: logInWithReadPermissions starts an ordinary
// Intent (action "com.facebook.LOGIN", extra "permissions": the list asked for) for a result with
// request code CallbackManagerImpl.LOGIN_REQUEST_CODE (if no activity answers it,
// ActivityNotFoundException reaches the caller). The result that comes back through
// CallbackManager.onActivityResult calls the callback registered with registerCallback:
// - a String extra "error": onError(FacebookException(that text));
// - else result code RESULT_CANCELED: onCancel();
// - else with a String extra "user_id": onSuccess(LoginResult) whose AccessToken carries the
//   extras "access_token", "user_id", "name", "email", "picture" (a picture URL);
// - else (no data, or no "user_id"): onError.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.CallbackManagerImpl;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /**
     * A manager not made by CallbackManager.Factory gives ClassCastException here, whereas the SDK
     * throws FacebookException.
     */
    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(CallbackManagerImpl.LOGIN_REQUEST_CODE,
                new CallbackManagerImpl.Callback() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        deliver(resultCode, data, callback);
                    }
                });
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent("com.facebook.LOGIN");
        intent.putStringArrayListExtra("permissions", new ArrayList<>(permissions));
        activity.startActivityForResult(intent, CallbackManagerImpl.LOGIN_REQUEST_CODE);
    }

    private static void deliver(int resultCode, Intent data, FacebookCallback<LoginResult> callback) {
        if (data != null && data.getStringExtra("error") != null) {
            callback.onError(new FacebookException(data.getStringExtra("error")));
        } else if (resultCode == Activity.RESULT_CANCELED) {
            callback.onCancel();
        } else if (data != null && data.getStringExtra("user_id") != null) {
            AccessToken token = new AccessToken(data.getStringExtra("access_token"),
                    data.getStringExtra("user_id"), data.getStringExtra("name"),
                    data.getStringExtra("email"), data.getStringExtra("picture"));
            // Unlike the SDK, this stores no current access token or profile, so only the callback
            // sees the token.
            callback.onSuccess(new LoginResult(token));
        } else {
            callback.onError(new FacebookException("The login result holds no access token"));
        }
    }
}
