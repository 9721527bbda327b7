/*
 * Dispatches a boolean setting bridge command with the given flag to the player web view's
 * controller, and does nothing when there is no web view.
 */
package com.dailymotion.player.android.sdk

import com.dailymotion.player.android.sdk.webview.bridge.BooleanSettingBridgeCommand

internal class SetBooleanSettingAction(
    private val view: PlayerView,
    private val enabled: Boolean,
) : () -> Unit {
    override fun invoke() {
        view.playerWebView?.let {
            it.controller.bridge.dispatch(BooleanSettingBridgeCommand(enabled))
        }
    }
}
