/*
 * Stand-in for the Facebook Login SDK (com.facebook.android:facebook-login), which can't be had
 * here. Login succeeds at once for the stand-in user and the Graph "me" request answers with
 * GraphRequest.standInProfile; only the members the app calls are here.
 */
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.GraphResponse;

import java.util.Collection;
import java.util.UUID;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    private FacebookCallback<LoginResult> callback;
    private DefaultAudience defaultAudience = DefaultAudience.FRIENDS;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public final LoginManager setDefaultAudience(DefaultAudience defaultAudience) {
        this.defaultAudience = defaultAudience;
        return this;
    }

    public final void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public final void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        FacebookCallback<LoginResult> target = callback;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (target != null) {
                target.onSuccess(new LoginResult(new AccessToken(UUID.randomUUID().toString(), "10001")));
            }
        });
    }

    public final void resolveError(Activity activity, GraphResponse response) {
        logInWithReadPermissions(activity, null);
    }

    public void logOut() {
    }
}
