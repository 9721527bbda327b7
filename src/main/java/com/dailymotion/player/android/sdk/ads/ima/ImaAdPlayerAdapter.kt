/*
 * Implements the IMA VideoAdPlayer interface by forwarding each call to an optional
 * ImaVideoAdPlayer, and every call does nothing or returns zero values when that player is null.
 * Most methods change the player's public fields directly (currentAd, pausePosition,
 * progressTimer, mediaPlayer) instead of calling its methods. Loading records the current ad,
 * pausing saves the view position for the next prepare, and stopping or releasing cancels progress
 * tracking.
 */
package com.dailymotion.player.android.sdk.ads.ima

import android.media.AudioManager
import com.google.ads.interactivemedia.v3.api.AdPodInfo
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer.VideoAdPlayerCallback
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import com.dailymotion.player.android.sdk.ads.AdsLogger

class ImaAdPlayerAdapter(val adPlayer: ImaVideoAdPlayer?) : VideoAdPlayer {
    override fun addCallback(callback: VideoAdPlayerCallback?) {
        adPlayer?.apply {
            if (callback != null) {
                callbacks.add(callback)
            }
        }
    }

    override fun getAdProgress(): VideoProgressUpdate {
        return adPlayer?.getAdProgress() ?: VideoProgressUpdate(0, 0)
    }

    override fun getVolume(): Int {
        val manager = adPlayer?.audioManager ?: return 0
        // Scaled to a percentage before the integer division, e.g. 7 * 100 / 15 = 46.
        return (manager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 / manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC))
    }

    override fun loadAd(adMediaInfo: AdMediaInfo?, options: AdPodInfo?) {
        adPlayer?.apply {
            currentAd = adMediaInfo

            // Pod index and size reach loadListener only when IMA supplies pod info, while
            // currentAd is always replaced and is what later end and error callbacks report.
            if (options != null) {
                loadListener?.postAdPod(
                    options.getPodIndex(),
                    options.getPodSize()
                )
            }
        }
    }

    override fun pauseAd(adMediaInfo: AdMediaInfo?) {
        adPlayer?.apply {
            // Saves the view position in ms, which handlePrepared seeks back to when it is above
            // zero, and cancels the progress timer so no updates run while paused.
            if (videoView != null) {
                pausePosition = videoView.currentPosition
                AdsLogger.info("pauseAd at $pausePosition")
                AdsLogger.info("stopAdTracking")
                progressTimer?.cancel()
                progressTimer = null
            }
        }
    }

    override fun playAd(adMediaInfo: AdMediaInfo?) {
        adPlayer?.playAd(adMediaInfo)
    }

    /**
     * Clears playback state so the next prepare starts unmuted from zero, while registered
     * callbacks and currentAd are kept.
     */
    override fun release() {
        adPlayer?.apply {
            AdsLogger.info("release")
            progressTimer?.cancel()
            progressTimer = null

            mediaPlayer?.release()
            mediaPlayer = null
            muted = false
            duration = 0
            pausePosition = 0

            seekListener = null
        }
    }

    override fun removeCallback(callback: VideoAdPlayerCallback?) {
        adPlayer?.apply {
            if (callback != null) {
                callbacks.remove(callback)
            }
        }
    }

    /**
     * Only cancels progress tracking; pausePosition and currentAd are left unchanged.
     */
    override fun stopAd(adMediaInfo: AdMediaInfo?) {
        adPlayer?.apply {
            AdsLogger.imaAction("stopAd")
            AdsLogger.info("stopAdTracking")

            progressTimer?.cancel()
            progressTimer = null
        }
    }
}
