/*
 * Stand-in for the Facebook Login SDK (com.facebook.android:facebook-login), which can't be had
 * here. Login succeeds at once for the stand-in user and the Graph "me" request answers with
 * GraphRequest.standInProfile; only the members the app calls are here.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    /** The stand-in user's profile, as the Graph API's "me" answers it. */
    public static String standInProfile = "{\"id\":\"10001\",\"first_name\":\"Facebook\",\"last_name\":\"User\","
            + "\"email\":\"facebook.user@example.com\",\"picture\":{\"data\":{\"url\":\"https://graph.example/10001.jpg\"}}}";

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(GraphJSONObjectCallback callback) {
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(callback);
    }

    public final void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public final void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                JSONObject me = new JSONObject(standInProfile);
                callback.onCompleted(me, new GraphResponse(me, null));
            } catch (JSONException e) {
                callback.onCompleted(null, new GraphResponse(null,
                        new FacebookRequestError(FacebookRequestError.Category.OTHER, e.getMessage(), null, null)));
            }
        });
    }
}
