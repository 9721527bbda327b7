/*
 * Plays IMA ad media in a VideoView and reports playback events to the IMA callbacks registered
 * through the adapter. playAd sets the media URI and installs prepared, error and completion
 * listeners. handlePrepared then captures the MediaPlayer, restores any paused position and mute
 * state, starts playback and a progress Timer, and shows the pause button. Completion and errors
 * cancel that timer and notify each callback with currentAd, which loadAd sets. Until playAd runs,
 * view completion is reported as content completion instead of ad end.
 */
package com.dailymotion.player.android.sdk.ads.ima

import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.widget.VideoView
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer.VideoAdPlayerCallback
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import com.dailymotion.player.android.sdk.ads.AdsLogger
import java.util.Timer

class ImaVideoAdPlayer(videoView: DmImaVideoView?, val audioManager: AudioManager?) {
    val videoView: VideoView? = videoView
    /**
     * Filled and emptied by the adapter, then iterated for content-complete, ended and error
     * notifications.
     */
    val callbacks = ArrayList<VideoAdPlayerCallback>()

    var muted = false
    var currentAd: AdMediaInfo? = null
    var duration = 0
    /**
     * Position in ms to resume from, reset by handleAdEnded and by the adapter's release.
     */
    var pausePosition = 0
    var mediaPlayer: MediaPlayer? = null
    var loadListener: AdPodController? = null
    var startListener: PauseButtonController? = null
    var progressTimer: Timer? = null
    var seekListener: ProgressUpdater? = null

    init {
        videoView?.apply {
            // playAd replaces this listener, so only completions before the first ad reach
            // onContentComplete.
            setOnCompletionListener { mp -> notifyContentCompleted(mp) }
        }
    }

    fun notifyContentCompleted(mp: MediaPlayer?) {
        AdsLogger.imaAction("notifyImaOnContentCompleted")

        for (callback in callbacks) {
            callback.onContentComplete()
        }
    }

    fun handlePrepared(mp: MediaPlayer) {
        mediaPlayer = mp

        // Duration in ms, reported as the total by getAdProgress and used as its fallback
        // position.
        duration = mp.getDuration()

        if (pausePosition > 0) {
            // For example, a pause at 5000 of a 15000 ms ad gives (5000, 15000), and on API 26 and
            // above the seek lands on the closest sync frame.
            seekListener?.updateProgress(pausePosition, getAdProgress().durationMs.toInt())

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mp.seekTo(pausePosition.toLong(), MediaPlayer.SEEK_CLOSEST_SYNC)
            } else {
                mp.seekTo(pausePosition)
            }
        }

        // Reapplies the stored mute state to the new MediaPlayer, with volume 0f silencing both
        // channels.
        if (muted) {
            mediaPlayer?.apply {
                setVolume(0f, 0f)
                muted = true
            }
        } else {
            mediaPlayer?.apply {
                setVolume(1f, 1f)
                muted = false
            }
        }

        mp.start()

        AdsLogger.imaAction("startAdTracking")

        // Creates a timer only when none exists, so repeated prepares don't stack timers, and the
        // task first runs after 100 ms, then every 250 ms.
        if (progressTimer == null) {
            progressTimer = Timer()
            progressTimer?.schedule(ProgressTimerTask(this), 100L, 250)
        }

        startListener?.showPauseButton()
    }

    fun handleAdEnded(mp: MediaPlayer?) {
        // Clearing the position makes a later prepare start the media from the beginning.
        pausePosition = 0;

        AdsLogger.imaAction("notifyImaSdkAboutAdEnded")

        progressTimer?.cancel()
        progressTimer = null

        pausePosition = 0

        // No callback is notified when no ad was loaded.
        currentAd?.let {
            for (callback in callbacks) {
                callback.onEnded(it)
            }
        }
    }

    fun getAdProgress(): VideoProgressUpdate {
        if (videoView == null) {
            return VideoProgressUpdate(0, 0)
        }

        // Falls back to the duration when the view can no longer report its position
        return VideoProgressUpdate(try {
            videoView.getCurrentPosition().toLong()
        } catch (e: IllegalStateException) {
            duration.toLong()
        }, duration.toLong())
    }

    /**
     * Returning true tells MediaPlayer the error was handled, so the completion listener is not
     * also invoked.
     */
    fun handleAdError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        AdsLogger.imaAction("notifyImaSdkAboutAdError")

        progressTimer?.cancel()
        progressTimer = null

        // Only these two codes get their own log line, and every code still reaches the callbacks
        // below.
        when (what) {
            MediaPlayer.MEDIA_ERROR_TIMED_OUT -> {
                AdsLogger.imaError("notifyImaSdkAboutAdError: MEDIA_ERROR_TIMED_OUT")
            }

            MediaPlayer.MEDIA_ERROR_UNSUPPORTED -> {
                AdsLogger.imaError("notifyImaSdkAboutAdError: MEDIA_ERROR_UNSUPPORTED")
            }
        }

        currentAd?.let {
            for (callback in callbacks) {
                callback.onError(it)
            }
        }

        return true
    }

    fun playAd(adMediaUrl: AdMediaInfo?) {
        // Nothing happens without an ad or a view.
        if (adMediaUrl == null || videoView == null) {
            return
        }

        AdsLogger.info("playAd: " + adMediaUrl.url)

        // Setting the URI starts asynchronous preparation, and handlePrepared runs once the
        // prepared listener fires.
        videoView.setVideoURI(Uri.parse(adMediaUrl.url))

        videoView.setOnPreparedListener { mp: MediaPlayer -> handlePrepared(mp) }

        videoView.setOnErrorListener { mp, what, extra -> handleAdError(mp, what, extra)}

        videoView.setOnCompletionListener { mp -> handleAdEnded(mp) }
    }
}
