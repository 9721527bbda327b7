package com.dailymotion.player.android.sdk.webview.fullscreen

import com.dailymotion.player.android.sdk.Orientation
import com.dailymotion.player.android.sdk.PlayerView

/** The player shown in fullscreen, its dialog, and the orientation it asked for. */
internal object FullscreenState {
    var playerView: PlayerView? = null
    var fragment: FullscreenPlayerWebViewDialogFragment? = null
    var orientation: Orientation? = null
}
