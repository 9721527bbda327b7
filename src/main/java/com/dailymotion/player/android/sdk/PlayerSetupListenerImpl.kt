package com.dailymotion.player.android.sdk

import com.dailymotion.player.android.sdk.SdkLogger.logInfo
import com.dailymotion.player.android.sdk.SdkLogger.logWarning
import com.dailymotion.player.android.sdk.webview.error.PlayerError

/**
 * Wraps the caller's listener for one attempt; results arriving after that attempt timed out are
 * not forwarded.
 */
internal class PlayerSetupListenerImpl(
    private val viewId: String,
    private val view: PlayerView,
    private val setupState: SetupState,
) : Dailymotion.PlayerSetupListener {
    /** A callback method to be called when the player has failed to load. */
    override fun onPlayerSetupFailed(error: PlayerError) {
        logInfo("==> [$viewId] Setup KO: removing reference to Player@${view.hashCode()}")
        logInfo("==> [$viewId] Cancelled Player@${view.hashCode()} time out countdown.")
        // Cancelled before the check so the time out cannot fire after a result arrives.
        setupState.timeout?.let {
            it.handler.removeCallbacks(it.timeoutRunnable)
        }
        if (setupState.timedOut) {
            // The time out already handled this setup attempt, so the result is only logged.
            logWarning(
                "==> [$viewId] Player@${view.hashCode()} setup failed after time out.",
                "dm_android_sdk"
            )
        } else {
            // Reset the timeout policy and forward the failure to the integrator.
            val setupRequest = setupState.callback
            val policy = setupRequest.controller.timeOutPolicy
            // Reset so the next setup starts with a full retry budget.
            policy.timeOutCount = 0
            policy.timeOutSeconds = 12
            setupRequest.setupListener.onPlayerSetupFailed(error)
        }
    }

    /** A callback method to be called when the player has been loaded and is ready for usage. */
    override fun onPlayerSetupSuccess(player: PlayerView) {
        logInfo("==> [$viewId] Setup OK: removing reference to Player@${view.hashCode()}")
        logInfo("==> [$viewId] Cancelled Player@${view.hashCode()} time out countdown.")
        setupState.timeout?.let {
            it.handler.removeCallbacks(it.timeoutRunnable)
        }
        if (setupState.timedOut) {
            // The time out already handled this setup attempt, so the result is only logged.
            logWarning(
                "==> [$viewId] Player@${view.hashCode()} setup success after time out.",
                "dm_android_sdk"
            )
        } else {
            // Report a success to the timeout policy, so that the setup timeout value can be adjusted.
            val setupRequest = setupState.callback
            val successTime = System.currentTimeMillis()
            setupRequest.controller.timeOutPolicy.let {
                // Measured from this attempt's own setupPlayer call, so earlier timed out attempts
                // are excluded.
                val durationMillis = successTime - setupRequest.startTimeMillis
                // Keep only the most recent setup durations.
                if (it.setupDurationsMillis.size > 5) {
                    val durations = it.setupDurationsMillis
                    it.setupDurationsMillis = durations.drop(durations.size - 5).toMutableList()
                }
                it.setupDurationsMillis.add(durationMillis)
                if (it.setupDurationsMillis.size > 5) {
                    val durations = it.setupDurationsMillis
                    it.setupDurationsMillis = durations.drop(durations.size - 5).toMutableList()
                }
            }
            // Reset so the next setup can derive its time out from the recorded durations.
            val policy = setupRequest.controller.timeOutPolicy
            policy.timeOutCount = 0
            policy.timeOutSeconds = 12
            setupRequest.setupListener.onPlayerSetupSuccess(player)
        }
    }
}
