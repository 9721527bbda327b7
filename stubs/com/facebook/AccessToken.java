/*
 * Stand-in for the Facebook Login SDK (com.facebook.android:facebook-login), which can't be had
 * here. Login succeeds at once for the stand-in user and the Graph "me" request answers with
 * GraphRequest.standInProfile; only the members the app calls are here.
 */
package com.facebook;

public final class AccessToken {
    private final String token;
    private final String userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
