package crypto

import android.util.Log

/**
 * Wraps Android logging so info messages are written only when enabled, while errors are always
 * written; the message lambda runs only when a line is logged.
 */
class Logger(private val enabled: Boolean = false) {
    fun info(
        tag: String,
        throwable: Throwable? = null,
        message: () -> String = ::emptyInfoMessage
    ) {
        if (enabled) {
            Log.i(tag, message(), throwable)
        }
    }

    fun error(
        tag: String,
        throwable: Throwable? = null,
        message: () -> String = ::emptyMessage
    ) {
        Log.e(tag, message(), throwable)
    }

    private fun emptyInfoMessage(): String = ""

    private fun emptyMessage(): String = ""
}
