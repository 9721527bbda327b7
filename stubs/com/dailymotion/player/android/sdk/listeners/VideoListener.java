// Stand-in for the Dailymotion player SDK (its web player is not served here): the members the app calls.
package com.dailymotion.player.android.sdk.listeners;

import com.dailymotion.player.android.sdk.PlayerView;

import java.util.List;

/**
 * PlayerView reports play, pause, seek, start, duration, time and end, but no progress, subtitles,
 * qualities or buffering.
 */
public interface VideoListener {
    void onVideoDurationChange(PlayerView playerView, long duration);

    void onVideoTimeChange(PlayerView playerView, long time);

    void onVideoEnd(PlayerView playerView);

    void onVideoPause(PlayerView playerView);

    void onVideoStart(PlayerView playerView);

    void onVideoPlaying(PlayerView playerView);

    void onVideoProgress(PlayerView playerView, long progress);

    void onVideoPlay(PlayerView playerView);

    void onVideoSeekStart(PlayerView playerView, long time);

    void onVideoSeekEnd(PlayerView playerView, long time);

    void onVideoSubtitlesReady(PlayerView playerView, List<String> subtitles);

    void onVideoSubtitlesChange(PlayerView playerView, String language);

    void onVideoQualitiesReady(PlayerView playerView, List<String> qualities);

    void onVideoQualityChange(PlayerView playerView, String quality);

    void onVideoBuffering(PlayerView playerView);
}
