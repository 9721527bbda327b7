/*
 * Acts as the logging gate: info calls do nothing, while error and warning calls pass only when
 * the enabled level set allows them. Messages that pass go through logChunked to the matching Log
 * action.
 */
package com.dailymotion.player.android.sdk

import com.dailymotion.player.android.sdk.ads.LogLevel

object SdkLogger {
    /**
     * This set is fixed, so errors and warnings always pass and the All and None checks never
     * change the result.
     */
    val enabledLevels: Set<LogLevel> = setOf(LogLevel.Error, LogLevel.Warning)

    fun logInfo(message: String) {
        // Info messages are not logged.
    }

    fun logError(message: String) {
        if (enabledLevels.isNotEmpty() && !enabledLevels.contains(
                LogLevel.None
            ) && (enabledLevels.contains(LogLevel.All) || enabledLevels.contains(LogLevel.Error))
        ) {
            val tag = "dm_android_sdk"
            logChunked(message, ErrorLogAction(tag, message))
        }
    }

    fun logWarning(message: String, tag: String) {
        if (enabledLevels.isNotEmpty() && !enabledLevels.contains(
                LogLevel.None
            ) && (enabledLevels.contains(LogLevel.All) || enabledLevels.contains(LogLevel.Warning))
        ) {
            logChunked(message, WarnLogAction(tag, message))
        }
    }

    /** Splits a long message into chunks of at most 4000 characters and logs them individually. */
    fun logChunked(message: String, log: (String) -> Unit) {
        // A 9000-character message logs 4000, then 4000, then 1000 characters through recursion. A
        // message of exactly 4000 characters is logged in one call.
        if (message.length > 4000) {
            val chunk = message.substring(0, 4000)
            log(chunk)
            logChunked(message.substring(4000), log)
        } else {
            log(message)
        }
    }
}
