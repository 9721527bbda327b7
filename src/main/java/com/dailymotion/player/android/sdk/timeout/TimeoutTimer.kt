package com.dailymotion.player.android.sdk.timeout

import android.os.Handler
import android.os.Looper
import com.dailymotion.player.android.sdk.SetupTimeoutAction

internal class TimeoutTimer(
    timeout: Int,
    private val timeOutReachedBlock: SetupTimeoutAction,
) {

    /**
     * Bound to the main looper, so the timeout block runs on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    private val timeoutRunnable = Runnable {
        timeOutReachedBlock()
    }
}
