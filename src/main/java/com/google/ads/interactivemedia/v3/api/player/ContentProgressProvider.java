package com.google.ads.interactivemedia.v3.api.player;

/**
 * Interface to provide the content video's playback progress.
 */
public interface ContentProgressProvider
{
    /**
     * Returns a {@link VideoProgressUpdate} object representing the content video's progress.
     */
    VideoProgressUpdate getContentProgress();
}
