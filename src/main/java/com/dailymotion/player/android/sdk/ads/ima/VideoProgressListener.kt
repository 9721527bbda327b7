package com.dailymotion.player.android.sdk.ads.ima

import org.json.JSONObject

/**
 * Forwards ad progress updates to the controls view and the ad callback on the main thread.
 */
internal class VideoProgressListener(private val containerView: AdContainerView) :
    bd.d_2.a_2 {

    fun onLoaded(adMediaInfo: bd.a_2) {

    }

    fun onBuffering(adMediaInfo: bd.a_2) {

    }

    /**
     * Every update is posted to the main thread, even one that arrives on it, so UI and callback
     * work never runs inline here.
     */
    override fun onAdProgress(adMediaInfo: bd.a_2, videoProgressUpdate: bd.e_2) {
        containerView.getMainThreadDispatcher().post {
            notifyProgress(videoProgressUpdate, containerView)
        }
    }

    override fun onEnded(adMediaInfo: bd.a_2) {

    }

    override fun onError(adMediaInfo: bd.a_2) {

    }

    fun onPlay(adMediaInfo: bd.a_2) {

    }

    fun onPause(adMediaInfo: bd.a_2) {

    }

    fun onResume(adMediaInfo: bd.a_2) {

    }

    fun onVolumeChanged(adMediaInfo: bd.a_2, volume: Int) {

    }

    override fun onContentComplete() {

    }

    companion object {

        /**
         * The controls get integer values. The callback gets currentTime divided by 1000: 12500
         * gives 12.5. The callback still fires when there is no controls view.
         */
        fun notifyProgress(
            videoProgressUpdate: bd.e_2,
            containerView: AdContainerView
        ) {
            val position = videoProgressUpdate.b()
            val duration = videoProgressUpdate.d()
            containerView.controlsView?.updateProgressAndCountDownText(
                position.toInt(),
                duration.toInt()
            )
            val progressJson = JSONObject()
            progressJson.put("currentTime", position.toDouble() / 1000f)
            containerView.getAdCallback()?.adProgress(progressJson.toString())
        }

    }


}
