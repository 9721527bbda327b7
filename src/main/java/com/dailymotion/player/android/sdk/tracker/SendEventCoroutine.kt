/*
 * Sends one tracker event and notifies every registered listener before and after the send. Each
 * listener first hears onEventSending, then, once the request finishes, either onEventSentError
 * with the code and message text or onEventSent.
 */
package com.dailymotion.player.android.sdk.tracker

internal suspend fun PlayerTracker.sendEvent(event: TrackerEvent) {
    listeners.forEach { listener ->
        listener.onEventSending(this, playerViewId, TRACKER_URL, event)
    }
    // Exceptions thrown while building the JSON or sending the request become a TrackerError with
    // a null code, so the listeners still get the after-send callback.
    val error = try {
        EventEndpoint(TRACKER_URL).sendEvent(event.toJson(), event.name)
    } catch (e: Exception) {
        TrackerError(e.localizedMessage, null)
    }
    listeners.forEach { listener ->
        if (error != null) {
            listener.onEventSentError(
                this,
                playerViewId,
                TRACKER_URL,
                event,
                "code=${error.errorCode}, message=${error.message}"
            )
        } else {
            listener.onEventSent(this, playerViewId, TRACKER_URL, event)
        }
    }
}
