package com.dailymotion.player.android.sdk.tracker

import android.content.Context

internal const val TRACKER_URL = "https://tracking.example"

/**
 * Player tracker: holds the player's identifiers and the listeners
 * notified when its events are sent to the tracking endpoint.
 *
 * @param appContext context of the application
 * @param playerViewId PlayerViewInstanceId of PlayerView
 * @param playerId identifier of the player
 * @param extra (optional) extra information
 */
internal class PlayerTracker(
    val appContext: Context,
    val playerViewId: String,
    val playerId: String,
    val extra: String?,
) {
    /**
     * Listeners notified before and after every send, in the order they were added.
     */
    val listeners = ArrayList<TrackerListener>()
}
