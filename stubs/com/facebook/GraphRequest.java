// Stand-in for the Facebook SDK class GraphRequest, for the "me" request only: executeAsync
// answers on the main thread from the fields the access token carries ("id", "name", "email",
// "picture" as {"data":{"url":...}}), those named in the "fields" parameter (all when it is
// absent; absent values are left out). Without a token the response has an error.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public final class GraphRequest {
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public Bundle getParameters() {
        return parameters;
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                GraphResponse response = execute();
                if (callback != null) {
                    callback.onCompleted(response.getJSONObject(), response);
                }
            }
        });
    }

    private GraphResponse execute() {
        JSONObject json = new JSONObject();
        if (accessToken == null) {
            return new GraphResponse(json, new FacebookException("An active access token must be used"));
        }
        String fields = parameters != null ? parameters.getString("fields") : null;
        String wanted = "," + (fields != null ? fields.replace(" ", "") : "id,name,email,picture") + ",";
        try {
            if (wanted.contains(",id,")) {
                json.putOpt("id", accessToken.getUserId());
            }
            if (wanted.contains(",name,")) {
                json.putOpt("name", accessToken.name);
            }
            if (wanted.contains(",email,")) {
                json.putOpt("email", accessToken.email);
            }
            // A field with a modifier, such as picture.type(large), does not match ",picture,"
            // here, so the picture is left out, although the Graph API accepts such modifiers. The
            // data object also carries only the url.
            if (wanted.contains(",picture,") && accessToken.pictureUrl != null) {
                json.put("picture", new JSONObject().put("data", new JSONObject().put("url", accessToken.pictureUrl)));
            }
        } catch (JSONException e) {
            return new GraphResponse(new JSONObject(), new FacebookException(e.getMessage()));
        }
        return new GraphResponse(json, null);
    }
}
