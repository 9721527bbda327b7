/*
 * Stand-in for the Facebook Login SDK (com.facebook.android:facebook-login), which can't be had
 * here. Login succeeds at once for the stand-in user and the Graph "me" request answers with
 * GraphRequest.standInProfile; only the members the app calls are here.
 */
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {
    private final JSONObject jsonObject;
    private final FacebookRequestError error;

    public GraphResponse(JSONObject jsonObject, FacebookRequestError error) {
        this.jsonObject = jsonObject;
        this.error = error;
    }

    public final JSONObject getJSONObject() {
        return jsonObject;
    }

    public final FacebookRequestError getError() {
        return error;
    }
}
