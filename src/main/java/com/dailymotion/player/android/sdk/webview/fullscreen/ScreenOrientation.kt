package com.dailymotion.player.android.sdk.webview.fullscreen

/** The four screen orientations the fullscreen player follows, and none (the device lies flat). */
internal enum class ScreenOrientation {
    PORTRAIT,
    REVERSE_PORTRAIT,
    LANDSCAPE,
    REVERSE_LANDSCAPE,
    UNSPECIFIED
}
