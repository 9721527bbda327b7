/*
 * Applies a PlayerParameters value to the existing player web view in one action. It sets the
 * custom config if present, dispatches a mute or unmute bridge command, sets the scale mode from
 * its string value, and dispatches a boolean setting command that carries the loop flag.
 */
package com.dailymotion.player.android.sdk

import com.dailymotion.player.android.sdk.webview.bridge.BooleanSettingBridgeCommand
import com.dailymotion.player.android.sdk.webview.bridge.MuteBridgeCommand
import com.dailymotion.player.android.sdk.webview.bridge.UnmuteBridgeCommand

internal class ApplyPlayerParametersAction(
    private val view: PlayerView,
    private val parameters: PlayerParameters,
) : () -> Unit {

    override fun invoke() {
        // Init player state
        view.playerWebView?.apply {
            parameters.customConfig?.let {
                setCustomConfig(it)
            }
            if (parameters.mute) {
                controller.bridge.dispatch(MuteBridgeCommand())
            } else {
                controller.bridge.dispatch(UnmuteBridgeCommand())
            }
            setScaleMode(parameters.scaleMode.stringValue)
            controller.bridge.dispatch(BooleanSettingBridgeCommand(parameters.loop))
        }
    }
}
