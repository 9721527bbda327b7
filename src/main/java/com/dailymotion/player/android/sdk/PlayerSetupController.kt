/*
 * Starts one player setup attempt guarded by a timeout. setupPlayer wraps its arguments in a
 * SetupRequest inside a SetupState, creates a PlayerView, posts a SetupTimeoutAction, then
 * initializes the view with a PlayerSetupListenerImpl bound to the same state. Whichever runs
 * first decides the outcome: the listener cancels the timer, or the timeout marks the state and
 * may call setupPlayer again. The shared TimeOutPolicy carries the count, seconds and recent
 * durations across attempts.
 */
package com.dailymotion.player.android.sdk

import android.content.Context
import com.dailymotion.player.android.sdk.SdkLogger.logInfo
import com.dailymotion.player.android.sdk.listeners.AdListener
import com.dailymotion.player.android.sdk.listeners.PlayerListener
import com.dailymotion.player.android.sdk.listeners.VideoListener
import com.dailymotion.player.android.sdk.timeout.TimeOutPolicy
import com.dailymotion.player.android.sdk.timeout.TimeoutTimer
import java.util.concurrent.TimeUnit

internal class PlayerSetupController(
    timeOutPolicy: TimeOutPolicy,
) {
    val timeOutPolicy: TimeOutPolicy = timeOutPolicy

    fun setupPlayer(
        context: Context,
        playerId: String,
        videoId: String?,
        playlistId: String?,
        playerParameters: PlayerParameters,
        /**
         * The listener to listen for player events.
         */
        playerListener: PlayerListener?,
        /**
         * The listener to listen for video events.
         */
        videoListener: VideoListener?,
        /**
         * The listener to listen for Ads when playing a video.
         */
        adListener: AdListener?,
        /**
         * The listener notified when the player setup succeeds or fails.
         */
        playerSetupListener: Dailymotion.PlayerSetupListener
    ) {
        val callback = SetupRequest(
            controller = this,
            context = context,
            playerId = playerId,
            videoId = videoId,
            playlistId = playlistId,
            playerParameters = playerParameters,
            playerListener = playerListener,
            videoListener = videoListener,
            adListener = adListener,
            setupListener = playerSetupListener,
            startTimeMillis = System.currentTimeMillis()
        )
        val setupState = SetupState(callback)
        // This default of 12 seconds is used whenever the adaptive branch below is skipped.
        var timeoutWithDiscount = 12
        // On a first attempt, derive the time out from a previous setup duration plus a margin, capped at 12 seconds.
        if (timeOutPolicy.timeOutCount == 0 && timeOutPolicy.timeOutSeconds != -1 && timeOutPolicy.setupDurationsMillis.isNotEmpty()) {
            // The code picks one stored duration at random, not necessarily the latest.
            val durationMillis = timeOutPolicy.setupDurationsMillis.random()
            // A 4700 ms sample truncates to 4 seconds, plus 3 gives 7, which is under the cap. A
            // 15000 ms sample gives 18, which is capped to 12 for this timer while timeOutSeconds
            // keeps 18.
            timeOutPolicy.timeOutSeconds = TimeUnit.MILLISECONDS.toSeconds(durationMillis).toInt() + 3
            timeoutWithDiscount = Math.min(timeOutPolicy.timeOutSeconds, 12)
        }
        val playerView = PlayerView(context)
        // The hash code serves as the identifier in log lines.
        val viewId = playerView.hashCode().toString()
        logInfo("==> [$viewId] Init: saved reference to newly created Player@${playerView.hashCode()}")
        // Start the setup time out countdown
        val timeoutTimer = TimeoutTimer(
            deferInSeconds = timeoutWithDiscount,
            action = SetupTimeoutAction(setupState, playerView)
        )
        setupState.timeout = timeoutTimer
        // The timer is posted before initialize, so the countdown covers the initialize call too.
        timeoutTimer.handler.postDelayed(
            timeoutTimer.timeoutRunnable,
            TimeUnit.SECONDS.toMillis(timeoutWithDiscount.toLong())
        )
        logInfo("==> [$viewId] Started Player@${playerView.hashCode()} setup time out countdown of: $timeoutWithDiscount seconds.")
        // The caller's setup listener is reached only through the stored request, via this
        // internal listener.
        playerView.initialize(
            playerId,
            videoId,
            playlistId,
            playerParameters,
            playerListener,
            videoListener,
            adListener,
            PlayerSetupListenerImpl(viewId, playerView, setupState)
        )
    }
}
