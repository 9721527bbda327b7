// Stand-in for the Dailymotion player SDK (its web player is not served here): the members the app calls.
package com.dailymotion.player.android.sdk.webview.events;

public abstract class PlayerEvent {
    public static final class VideoChange extends PlayerEvent {
    }

    public static final class PlaybackSpeedChange extends PlayerEvent {
    }

    public static final class PlaybackPermission extends PlayerEvent {
    }
}
