// Stand-in for the Dailymotion player SDK (its web player is not served here): the members the app calls.
package com.dailymotion.player.android.sdk.webview.error;

public final class PlayerError {
    public final String code;
    public final String title;
    public final String message;

    public PlayerError(String code, String title, String message) {
        this.code = code;
        this.title = title;
        this.message = message;
    }

    @Override
    public String toString() {
        return "PlayerError(code=" + code + ", title=" + title + ", message=" + message + ")";
    }
}
