/*
 * Filters ads SDK messages against one shared, mutable set of LogLevel values before writing them
 * to Logcat under a single tag. An empty set, or one holding None, silences everything, while All
 * opens both outputs. The remaining helpers only add a prefix and forward to debug or error.
 */
package com.dailymotion.player.android.sdk.ads

import android.util.Log

internal object AdsLogger {

    @JvmField
    val logLevels = mutableSetOf<LogLevel>(LogLevel.Error, LogLevel.Warning)

    fun debug(message: String) {
        // Release builds drop every debug-path message, whatever the set holds.
        if (BuildConfig.DEBUG.not()) {
            return
        }
        if (logLevels.isNotEmpty() && LogLevel.None !in logLevels) {
            if (LogLevel.All in logLevels || LogLevel.Debug in logLevels) {
                Log.d("dm_android_sdk_ads", message)
            }
        }
    }

    fun error(message: String) {
        if (logLevels.isNotEmpty() && LogLevel.None !in logLevels) {
            if (LogLevel.All in logLevels || LogLevel.Error in logLevels) {
                Log.e("dm_android_sdk_ads", message)
            }
        }
    }

    fun info(message: String) {
        debug(message)
    }

    fun log(message: String) {
        debug(message)
    }

    fun omidAction(message: String) {
        debug("omidAction: $message")
    }

    fun imaAction(message: String) {
        debug("imaAction: $message")
    }

    fun imaError(message: String) {
        error("imaError: $message")
    }
}
