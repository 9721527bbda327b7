/*
 * Holds a failure message and an optional numeric code, either an HTTP status or an endpoint
 * error_code.
 */
package com.dailymotion.player.android.sdk.tracker

internal data class TrackerError(val message: String?, val errorCode: Int?) {
    override fun toString(): String {
        return "Error(message=$message, errorCode=$errorCode)"
    }
}
