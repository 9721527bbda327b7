package com.dailymotion.player.android.sdk

/** The tracker's logger: the same levels as SdkLogger (info dropped), with a tag. */
internal object Logger {
    fun logInfo(message: String, tag: String) {
    }

    fun logWarning(message: String, tag: String) {
        SdkLogger.logWarning(message, tag)
    }
}
