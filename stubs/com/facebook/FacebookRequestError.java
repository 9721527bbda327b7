/*
 * Stand-in for the Facebook Login SDK (com.facebook.android:facebook-login), which can't be had
 * here. Login succeeds at once for the stand-in user and the Graph "me" request answers with
 * GraphRequest.standInProfile; only the members the app calls are here.
 */
package com.facebook;

public final class FacebookRequestError {
    public enum Category { LOGIN_RECOVERABLE, OTHER, TRANSIENT }

    private final Category category;
    private final String errorMessage;
    private final String errorUserTitle;
    private final String errorUserMessage;

    public FacebookRequestError(Category category, String errorMessage, String errorUserTitle, String errorUserMessage) {
        this.category = category;
        this.errorMessage = errorMessage;
        this.errorUserTitle = errorUserTitle;
        this.errorUserMessage = errorUserMessage;
    }

    public Category getCategory() {
        return category;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getErrorUserTitle() {
        return errorUserTitle;
    }

    public String getErrorUserMessage() {
        return errorUserMessage;
    }

    public FacebookException getException() {
        return null;
    }
}
