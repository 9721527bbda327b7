// Stand-in for the Dailymotion player SDK (its web player is not served here): the members the app calls.
package com.dailymotion.player.android.sdk.listeners;

import androidx.fragment.app.DialogFragment;

import com.dailymotion.player.android.sdk.PlayerView;
import com.dailymotion.player.android.sdk.webview.error.PlayerError;
import com.dailymotion.player.android.sdk.webview.events.PlayerEvent;

/**
 * PlayerView here calls the critical-path-ready, fullscreen-requested and fullscreen-exit
 * callbacks; it calls no others.
 */
public interface PlayerListener {
    void onFullscreenRequested(DialogFragment dialog);

    void onFullscreenExit(PlayerView player);

    void onPlayerCriticalPathReady(PlayerView player);

    void onPlayerStart(PlayerView playerView);

    void onPlayerEnd(PlayerView playerView);

    void onPlayerVideoChange(PlayerView playerView, PlayerEvent.VideoChange event);

    void onPlayerScaleModeChange(PlayerView playerView, String scaleMode);

    void onPlayerError(PlayerView playerView, PlayerError error);

    void onPlayerPlaybackSpeedChange(PlayerView playerView, PlayerEvent.PlaybackSpeedChange event);

    void onPlayerVolumeChange(PlayerView playerView, long volume, boolean mute);

    void onPlayerPlaybackPermission(PlayerView playerView, PlayerEvent.PlaybackPermission playbackPermission);
}
