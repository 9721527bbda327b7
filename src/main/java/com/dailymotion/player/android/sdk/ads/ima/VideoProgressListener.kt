/*
 * Takes IMA ad player callbacks for one container and acts only on progress. Each onAdProgress()
 * posts notifyProgress() through the container's dispatcher, and every other callback does
 * nothing. notifyProgress() gives the controls view milliseconds and the ad callback seconds.
 */
package com.dailymotion.player.android.sdk.ads.ima

import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import org.json.JSONObject

/**
 * Forwards ad progress updates to the controls view and the ad callback on the main thread.
 */
internal class VideoProgressListener(private val containerView: AdContainerView) :
    VideoAdPlayer.VideoAdPlayerCallback {

    fun onLoaded(adMediaInfo: AdMediaInfo) {

    }

    fun onBuffering(adMediaInfo: AdMediaInfo) {

    }

    override fun onAdProgress(adMediaInfo: AdMediaInfo, videoProgressUpdate: VideoProgressUpdate) {
        containerView.getMainThreadDispatcher().post {
            notifyProgress(videoProgressUpdate, containerView)
        }
    }

    override fun onEnded(adMediaInfo: AdMediaInfo) {

    }

    override fun onError(adMediaInfo: AdMediaInfo) {

    }

    fun onPlay(adMediaInfo: AdMediaInfo) {

    }

    fun onPause(adMediaInfo: AdMediaInfo) {

    }

    fun onResume(adMediaInfo: AdMediaInfo) {

    }

    fun onVolumeChanged(adMediaInfo: AdMediaInfo, volume: Int) {

    }

    override fun onContentComplete() {

    }

    companion object {

        fun notifyProgress(
            videoProgressUpdate: VideoProgressUpdate,
            containerView: AdContainerView
        ) {
            // Both values are in milliseconds and are passed to the controls view as Int.
            val position = videoProgressUpdate.currentTimeMs
            val duration = videoProgressUpdate.durationMs
            containerView.controlsView?.updateProgressAndCountDownText(
                position.toInt(),
                duration.toInt()
            )
            val progressJson = JSONObject()
            // Dividing by 1000 turns milliseconds into seconds, so 7500 ms is sent as
            // {"currentTime":7.5}.
            progressJson.put("currentTime", position.toDouble() / 1000f)
            // This is skipped when the container has no ad callback, as happens before
            // ImaManager.initialize() sets one.
            containerView.getAdCallback()?.adProgress(progressJson.toString())
        }

    }


}
