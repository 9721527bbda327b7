/*
 * Pushes an ad's current time and duration to the controls view's progress and countdown text. On
 * the main looper it updates at once. From any other thread it posts the same update through
 * getMainThreadDispatcher(), and without a controls view nothing changes.
 */
package com.dailymotion.player.android.sdk.ads.ima

import android.os.Looper

class ProgressUpdater(private val containerView: AdContainerView) {

    fun updateProgress(currentTime: Int, duration: Int) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            containerView.controlsView?.updateProgressAndCountDownText(currentTime, duration)
        } else {
            containerView.getMainThreadDispatcher().post {
                applyProgress(containerView, currentTime, duration)
            }
        }
    }

    companion object {
        fun applyProgress(
            containerView: AdContainerView,
            currentTime: Int,
            duration: Int
        ) {
            containerView.controlsView?.updateProgressAndCountDownText(currentTime, duration)
        }
    }

}
