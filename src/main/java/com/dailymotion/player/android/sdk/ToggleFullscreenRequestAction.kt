/*
 * Sends a JSON message whose event is fullscreen_toggle_requested through the player web view's
 * controller, and skips it when there is no web view.
 */
package com.dailymotion.player.android.sdk

import org.json.JSONObject

internal class ToggleFullscreenRequestAction(private val view: PlayerView) : () -> Unit {
    override fun invoke() {
        view.playerWebView?.let {
            val eventObject = JSONObject()
            eventObject.put("event", "fullscreen_toggle_requested")
            it.controller.sendMessage(eventObject.toString())
        }
    }
}
