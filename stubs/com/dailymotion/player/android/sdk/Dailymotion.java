// Stand-in for the Dailymotion player SDK (its web player is not served here): the members the app calls.
// createPlayer hands back a PlayerView through the setup listener; no network.
package com.dailymotion.player.android.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dailymotion.player.android.sdk.listeners.AdListener;
import com.dailymotion.player.android.sdk.listeners.PlayerListener;
import com.dailymotion.player.android.sdk.listeners.VideoListener;
import com.dailymotion.player.android.sdk.webview.error.PlayerError;

public final class Dailymotion {
    public static final Dailymotion INSTANCE = new Dailymotion();

    private Dailymotion() {
    }

    public interface PlayerSetupListener {
        void onPlayerSetupSuccess(PlayerView player);

        void onPlayerSetupFailed(PlayerError error);
    }

    public void createPlayer(Context context, String playerId, String videoId, String playlistId,
                             PlayerParameters playerParameters, PlayerListener playerListener,
                             VideoListener videoListener, AdListener adListener,
                             PlayerSetupListener playerSetupListener) {
        final PlayerView view = new PlayerView(context);
        view.setup(videoId, playlistId, playerParameters, playerListener, videoListener);
        // Setup finishes asynchronously, as the web player's does.
        new Handler(Looper.getMainLooper()).post(() -> {
            playerSetupListener.onPlayerSetupSuccess(view);
            if (playerListener != null) {
                playerListener.onPlayerCriticalPathReady(view);
            }
        });
    }
}
