/*
 * Reports a web player init failure by building the standard event and adding, under extra, an
 * error object holding whichever of code, reason and description are non-null.
 */
package com.dailymotion.player.android.sdk.tracker

import org.json.JSONObject

internal class InitErrorEvent(
    private val errorCode: String?,
    private val errorReason: String?,
    private val errorDescription: String?,
    eventBuilder: EventBuilder
) : TrackerEvent("native_web_player_init_error", eventBuilder) {
    override fun toJson(): JSONObject {
        // The error object must be added after fillEvent, because fillEvent replaces eventData and
        // would drop it.
        val builder = eventBuilder.fillEvent(name, createdTs)
        builder.eventData.getJSONObject("extra").put(
            "error",
            JSONObject().apply {
                errorCode?.let { put("code", it) }
                errorReason?.let { put("reason", it) }
                errorDescription?.let { put("description", it) }
            }
        )

        return builder.toJson()
    }
}
