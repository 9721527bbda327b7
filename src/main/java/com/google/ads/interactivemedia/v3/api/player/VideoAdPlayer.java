package com.google.ads.interactivemedia.v3.api.player;

import com.google.ads.interactivemedia.v3.api.AdPodInfo;

/**
 * API to play video ads.
 */
public interface VideoAdPlayer
{
    /**
     * Interface for callbacks related to internal state changes of an ad {@link VideoAdPlayer}.
     */
    interface VideoAdPlayerCallback
    {
        /**
         * Notifies a registered callback about internal state changes for an associated video
         * player of the media file with the passed-in URL.
         */
        void onAdProgress(AdMediaInfo adMediaUrl, VideoProgressUpdate videoProgressUpdate);

        /**
         * Notifies a registered callback of the completion of playback of all content, including
         * video advertisements.
         */
        void onContentComplete();

        /** Notifies a registered callback of playback having ended for the ad media file with the
         * passed-in url. */
        void onEnded(AdMediaInfo adMediaUrl);

        /**
         * Notifies a registered callback that an error has occurred for the ad media file with
         * the passed-in URL.
         */
        void onError(AdMediaInfo adMediaUrl);
    }

    /**
     * Register a {@link VideoAdPlayerCallback} with this video player.
     *
     * @param callback callback to register for video ad state change updates.
     */
    void addCallback(VideoAdPlayerCallback callback);

    /**
     * Remove a registered {@link VideoAdPlayerCallback} from this video player.
     * @param callback callback to remove.
     */
    void removeCallback(VideoAdPlayerCallback callback);

    /**
     * Plays a video ad from the {@link AdMediaInfo}.
     *
     * @param adMediaUrl {@code AdMediaInfo} object specifying the URL of the video ad to play
     */
    void playAd(AdMediaInfo adMediaUrl);

    /**
     * Stops the currently playing ad media.
     */
    void stopAd(AdMediaInfo adMediaUrl);

    /**
     * Pauses the video ad.
     *
     * @see VideoAdPlayer#stopAd(AdMediaInfo).
     */
    void pauseAd(AdMediaInfo adMediaUrl);

    /**
     * Loads the video ad specified by the {@code AdMediaInfo} and prepares it for playback.
     *
     * @param adMediaUrl {@code AdMediaInfo} object specifying the URL of the video ad to load
     */
    void loadAd(AdMediaInfo adMediaUrl, AdPodInfo adPodInfo);

    /**
     * Performs cleanup that may include releasing and cleaning up resources.
     */
    void release();

    /** The playing ad's progress (IMA's AdProgressProvider). */
    VideoProgressUpdate getAdProgress();

    /** The ad's volume (IMA's VolumeProvider). */
    int getVolume();
}
