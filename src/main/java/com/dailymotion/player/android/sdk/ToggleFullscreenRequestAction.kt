package com.dailymotion.player.android.sdk

import com.dailymotion.player.android.sdk.webview.PlayerWebViewController
import org.json.JSONObject

internal class ToggleFullscreenRequestAction(private val view: PlayerView) : () -> Unit {
    override fun invoke() {
        // Skipped when no web view exists.
        view.playerWebView?.let {
            val controller: PlayerWebViewController = it.controller
            val eventObject = JSONObject()
            eventObject.put("event", "fullscreen_toggle_requested")
            // Sends {"event":"fullscreen_toggle_requested"} as a plain JSON string message.
            val content: String = eventObject.toString()
            controller.sendMessage(content)
        }
    }
}
