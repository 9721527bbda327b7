// Stand-in for the Dailymotion player SDK (its web player is not served here): the members the app calls.
package com.dailymotion.player.android.sdk;

import java.util.Map;

/**
 * Keeps the player options; only the start time and fullscreen orientation can be read back, and
 * PlayerView reads those.
 */
public final class PlayerParameters {
    private final Map<String, String> customConfig;
    private final ScaleMode scaleMode;
    private final boolean mute;
    private final long startTime;
    private final boolean loop;
    private final boolean allowIDFA;
    private final Orientation defaultFullscreenOrientation;

    public PlayerParameters(Map<String, String> customConfig, ScaleMode scaleMode, boolean mute, long startTime,
                            boolean loop, boolean allowIDFA, Orientation defaultFullscreenOrientation) {
        this.customConfig = customConfig;
        this.scaleMode = scaleMode;
        this.mute = mute;
        this.startTime = startTime;
        this.loop = loop;
        this.allowIDFA = allowIDFA;
        this.defaultFullscreenOrientation = defaultFullscreenOrientation;
    }

    public long getStartTime() {
        return startTime;
    }

    public Orientation getDefaultFullscreenOrientation() {
        return defaultFullscreenOrientation;
    }
}
