/*
 * Runs when a setup attempt's timer fires. It marks the attempt as timed out and counts the time
 * out in the shared policy. It then either starts a fresh attempt from the stored request, or
 * resets the policy and reports failure to the caller's listener.
 */
package com.dailymotion.player.android.sdk

import com.dailymotion.player.android.sdk.SdkLogger.logWarning
import com.dailymotion.player.android.sdk.webview.error.PlayerError

internal class SetupTimeoutAction(
    private val setupState: SetupState,
    private val playerView: PlayerView,
) : () -> Unit {
    override fun invoke() {
        // This is set first, so a late listener result for this attempt is only logged.
        setupState.timedOut = true
        val callbackArgs = setupState.callback
        val timeoutPolicy = callbackArgs.controller.timeOutPolicy
        timeoutPolicy.timeOutCount++
        val canRetry = timeoutPolicy.timeOutCount < 2
        logWarning(
            "==> Time out for Player@${playerView.hashCode()} setup reached: timeOutCount=${timeoutPolicy.timeOutCount}, canRetry=$canRetry",
            "dm_android_sdk"
        )
        if (canRetry) {
            callbackArgs.controller.setupPlayer(
                context = callbackArgs.context,
                playerId = callbackArgs.playerId,
                videoId = callbackArgs.videoId,
                playlistId = callbackArgs.playlistId,
                playerParameters = callbackArgs.playerParameters,
                playerListener = callbackArgs.playerListener,
                videoListener = callbackArgs.videoListener,
                adListener = callbackArgs.adListener,
                playerSetupListener = callbackArgs.setupListener
            )
        } else {
            // This reset lets the next request start from 12 seconds with adaptive timing possible
            // again.
            timeoutPolicy.timeOutCount = 0
            timeoutPolicy.timeOutSeconds = 12
            logWarning(
                "==> Time out: reached maximum attempt to create Player@${playerView.hashCode()}",
                "dm_android_sdk"
            )

            callbackArgs.setupListener.onPlayerSetupFailed(
                PlayerError(
                    "-1",
                    "Player setup failed",
                    "Reached maximum attempt to create a player. Try again later"
                )
            )
        }
    }
}
