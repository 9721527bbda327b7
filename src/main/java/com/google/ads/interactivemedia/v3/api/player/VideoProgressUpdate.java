package com.google.ads.interactivemedia.v3.api.player;

import java.util.Arrays;

/**
 * Represents a snapshot of video progress at any point of time.
 */
public final class VideoProgressUpdate
{
    /**
     * Both fields are -1 before progress exists; equals also matches any update built with (-1,
     * -1).
     */
    public static final VideoProgressUpdate NOT_READY = new VideoProgressUpdate(-1, -1);

    public final long currentTimeMs;
    public final long durationMs;

    /**
     * @param currentTimeMs The video's current time.
     * @param durationMs The video's duration.
     */
    public VideoProgressUpdate(long currentTimeMs, long durationMs)
    {
        this.currentTimeMs = currentTimeMs;
        this.durationMs = durationMs;
    }

    /**
     * The current playback position in seconds.
     * @see #getCurrentTimeMs()
     */
    @Deprecated
    public float getCurrentTime()
    {
        // Milliseconds become float seconds, e.g. 1500 ms gives 1.5; NOT_READY gives -0.001.
        return currentTimeMs / 1000f;
    }

    /**
     * The current playback position in milliseconds.
     */
    public long getCurrentTimeMs()
    {
        return currentTimeMs;
    }

    /**
     * The video length in seconds.
     * @see #getDurationMs()
     */
    @Deprecated
    public float getDuration()
    {
        return durationMs / 1000f;
    }

    /**
     * The video length in milliseconds.
     */
    public long getDurationMs()
    {
        return durationMs;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj) return true;
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;
        VideoProgressUpdate other = (VideoProgressUpdate) obj;
        if (currentTimeMs != other.currentTimeMs) return false;
        return durationMs == other.durationMs;
    }

    @Override
    public int hashCode()
    {
        // Boxes both longs so equal updates hash alike, consistent with equals.
        return Arrays.hashCode(new Object[]{currentTimeMs, durationMs});
    }
}
