package com.dailymotion.player.android.sdk

import com.dailymotion.player.android.sdk.webview.bridge.PlayerStateSubscribeCommand

/** Registers the callback that receives the player state and sends the player state command. */
internal class SetPlayerStateCallbackAction(
    private val view: PlayerView,
    private val callback: PlayerView.PlayerStateCallback
) : () -> Unit {
    override fun invoke() {
        // Without a web view, neither the listener nor the subscription is set.
        view.playerWebView?.let {
            val adapter = PlayerStateCallbackAdapter(callback)
            // Registered before the subscribe command is dispatched, so the reply has a listener
            // to reach.
            it.controller.playerStateListener = adapter
            it.controller.bridge.dispatch(PlayerStateSubscribeCommand())
        }
    }
}
