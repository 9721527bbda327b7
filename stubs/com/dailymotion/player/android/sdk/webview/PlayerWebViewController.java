// Stand-in for the Dailymotion player SDK (its web player is not served here): the members the app calls.
// The web player's side of the bridge: it answers a fullscreen toggle request as the web player does,
// by asking the player view to enter or leave fullscreen.
package com.dailymotion.player.android.sdk.webview;

import com.dailymotion.player.android.sdk.PlayerView;
import com.dailymotion.player.android.sdk.webview.bridge.BridgeDispatcher;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayerWebViewController {
    private final PlayerView playerView;
    private final BridgeDispatcher bridgeDispatcher = new BridgeDispatcher();
    private boolean fullscreen;

    public PlayerWebViewController(PlayerView playerView) {
        this.playerView = playerView;
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
    }

    public BridgeDispatcher getBridgeDispatcher() {
        return bridgeDispatcher;
    }

    /** A message to the web player. */
    public void sendMessage(String message) {
        try {
            if ("fullscreen_toggle_requested".equals(new JSONObject(message).optString("event"))) {
                playerView.onFullscreenToggle(fullscreen);
            }
        } catch (JSONException ignored) {
        }
    }
}
