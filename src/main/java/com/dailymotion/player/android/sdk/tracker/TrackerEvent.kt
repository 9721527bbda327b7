package com.dailymotion.player.android.sdk.tracker

import org.json.JSONObject

/** An event for the tracking endpoint, created now and filled by its builder when sent. */
internal abstract class TrackerEvent(val name: String, val eventBuilder: EventBuilder) {
    val createdTs: Long = System.currentTimeMillis()

    open fun toJson(): JSONObject = eventBuilder.fillEvent(name, createdTs).toJson()
}

/** Told before and after each send of a tracker's events. */
internal interface TrackerListener {
    fun onEventSending(tracker: PlayerTracker, playerViewId: String, url: String, event: TrackerEvent)
    fun onEventSent(tracker: PlayerTracker, playerViewId: String, url: String, event: TrackerEvent)
    fun onEventSentError(tracker: PlayerTracker, playerViewId: String, url: String, event: TrackerEvent, error: String)
}
