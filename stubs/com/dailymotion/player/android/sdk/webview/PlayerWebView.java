// Stand-in for the Dailymotion player SDK (its web player is not served here): the members the app calls.
package com.dailymotion.player.android.sdk.webview;

import android.content.Context;
import android.webkit.WebView;

public class PlayerWebView extends WebView {
    private final PlayerWebViewController controller;

    public PlayerWebView(Context context, PlayerWebViewController controller) {
        super(context);
        this.controller = controller;
    }

    public PlayerWebViewController getController() {
        return controller;
    }
}
