/*
 * Pairs a Handler bound to the main looper with a Runnable that calls the supplied timeout action
 * whenever it runs.
 */
package com.dailymotion.player.android.sdk.timeout

import android.os.Handler
import android.os.Looper
import com.dailymotion.player.android.sdk.SetupTimeoutAction

internal class TimeoutTimer(
    deferInSeconds: Int,
    private val action: SetupTimeoutAction,
) {

    val handler = Handler(Looper.getMainLooper())

    val timeoutRunnable = Runnable {
        action()
    }
}
