/*
 * Posts blocks to the main looper's handler, so they run later on the UI thread even when called
 * from it.
 */
package com.dailymotion.player.android.sdk

import android.os.Handler
import android.os.Looper

internal class MainThreadRunner {

    val mainHandler = Handler(Looper.getMainLooper())

    fun runOnMainThread(block: () -> Unit) {
        mainHandler.post {
            block()
        }
    }
}
