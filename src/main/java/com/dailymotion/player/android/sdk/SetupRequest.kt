package com.dailymotion.player.android.sdk

import android.content.Context
import com.dailymotion.player.android.sdk.listeners.AdListener
import com.dailymotion.player.android.sdk.listeners.PlayerListener
import com.dailymotion.player.android.sdk.listeners.VideoListener

/** What a setup attempt is run with, kept so that a timed out attempt can be retried the same way. */
internal class SetupRequest(
    val controller: PlayerSetupController,
    val context: Context,
    val playerId: String,
    val videoId: String?,
    val playlistId: String?,
    val playerParameters: PlayerParameters,
    val playerListener: PlayerListener?,
    val videoListener: VideoListener?,
    val adListener: AdListener?,
    val setupListener: Dailymotion.PlayerSetupListener,
    val startTimeMillis: Long,
)
