/*
 * Asks the container's controls view to show its pause button, posted through
 * getMainThreadDispatcher() or called directly; without a controls view nothing happens.
 */
package com.dailymotion.player.android.sdk.ads.ima

class PauseButtonController(private val containerView: AdContainerView) {

    fun showPauseButton() {
        containerView.getMainThreadDispatcher().post {
            showPauseButton(containerView)
        }
    }

    companion object {
        fun showPauseButton(containerView: AdContainerView) {
            containerView.controlsView?.showPauseButton()
        }
    }

}
