// Stand-in for the Dailymotion player SDK (its web player is not served here): the members the app calls.
// createPlayer runs the SDK copy's PlayerSetupController (time out, retry); no network.
package com.dailymotion.player.android.sdk;

import android.content.Context;

import com.dailymotion.player.android.sdk.listeners.AdListener;
import com.dailymotion.player.android.sdk.listeners.PlayerListener;
import com.dailymotion.player.android.sdk.listeners.VideoListener;
import com.dailymotion.player.android.sdk.timeout.TimeOutPolicy;
import com.dailymotion.player.android.sdk.webview.error.PlayerError;

public final class Dailymotion {
    public static final Dailymotion INSTANCE = new Dailymotion();

    private final PlayerSetupController controller = new PlayerSetupController(new TimeOutPolicy());

    private Dailymotion() {
    }

    /** The ads add-on (com/dailymotion/.../ads) is in the build; the cast add-on is not. */
    public static boolean isAdsSdkAvailable() {
        return com.dailymotion.player.android.sdk.ads.DailymotionAds.INSTANCE.isAvailable();
    }

    public static boolean isCastSdkAvailable() {
        return false;
    }

    public static String version() {
        return "stand-in";
    }

    public interface PlayerSetupListener {
        void onPlayerSetupSuccess(PlayerView player);

        void onPlayerSetupFailed(PlayerError error);
    }

    public void createPlayer(Context context, String playerId, String videoId, String playlistId,
                             PlayerParameters playerParameters, PlayerListener playerListener,
                             VideoListener videoListener, AdListener adListener,
                             PlayerSetupListener playerSetupListener) {
        // The SDK's own setup controller creates the view, with its time out and retry.
        controller.setupPlayer(context, playerId, videoId, playlistId, playerParameters, playerListener,
                videoListener, adListener, playerSetupListener);
    }
}
