// Stand-in for the Dailymotion player SDK (its web player is not served here): the members the app calls.
// The player's content: the web player's view, and the ad view over it when ads run.
package com.dailymotion.player.android.sdk;

import android.content.Context;
import android.widget.FrameLayout;

import com.dailymotion.player.android.sdk.ads.ima.AdContainerView;
import com.dailymotion.player.android.sdk.webview.PlayerWebView;

public class ContainerView extends FrameLayout {
    private final PlayerWebView playerWebView;
    private AdContainerView adContainerView;

    public ContainerView(Context context, PlayerWebView playerWebView) {
        super(context);
        this.playerWebView = playerWebView;
        addView(playerWebView);
    }

    public PlayerWebView getPlayerWebView() {
        return playerWebView;
    }

    public AdContainerView getAdContainerView() {
        return adContainerView;
    }

    /** Shows the ad view over the web player. */
    public void setAdContainerView(AdContainerView adContainerView) {
        this.adContainerView = adContainerView;
        addView(adContainerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
