// Stand-in for the Facebook SDK class GraphResponse: the answer of a Graph request, its JSON
// object and its error (null on success).
package com.facebook;

import org.json.JSONObject;

public final class GraphResponse {
    private final JSONObject jsonObject;
    private final FacebookException error;

    GraphResponse(JSONObject jsonObject, FacebookException error) {
        this.jsonObject = jsonObject;
        this.error = error;
    }

    public JSONObject getJSONObject() {
        return jsonObject;
    }

    /**
     * The SDK returns a FacebookRequestError here, not a FacebookException.
     */
    public FacebookException getError() {
        return error;
    }
}
