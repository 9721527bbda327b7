/*
 * Holds the per-attempt state that the timeout action and the setup listener share: the request, a
 * timed-out flag and the posted timer.
 */
package com.dailymotion.player.android.sdk

import com.dailymotion.player.android.sdk.timeout.TimeoutTimer

internal class SetupState(
    callback: SetupRequest
) {
    val callback: SetupRequest = callback
    var timedOut: Boolean = false
    var timeout: TimeoutTimer? = null
}
