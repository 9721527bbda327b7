/*
 * Hosts IMA ad playback in a FrameLayout that inflates its own video view and overlay controls. It
 * also holds the ads manager, the callback and the player adapter, which other ad classes read and
 * replace through internal getters and setters. initialize builds the adapter and must run before
 * the mute and release paths can act. initializeControlsView then sets up the controls and
 * registers them with the ad display container as friendly obstructions. The public mute, pause
 * and resume methods change playback and then swap the matching control icon; release tears the
 * adapter down and leaves it null.
 */
package com.dailymotion.player.android.sdk.ads.ima

import android.content.Context
import android.graphics.Color
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dailymotion.player.android.sdk.ads.AdsLogger
import com.valvotro.entertainment.mobile.R
import com.dailymotion.player.android.sdk.ads.utils.PublicApi
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.FriendlyObstructionPurpose
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory

/**
 * The JvmOverloads constructor adds the (Context, AttributeSet) overload, so the view can be
 * inflated from XML.
 */
@OptIn(PublicApi::class)
@Suppress("MemberVisibilityCanBePrivate")
@PublicApi
class AdContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Receives fullscreen, pause and resume notifications; while it is null, those notifications
     * go nowhere.
     */
    private var adCallback: ImaCallback? = null
    /**
     * Set from outside through setAdsManager; pauseAd and resumeAd forward to it when it is
     * non-null.
     */
    private var adsManager: AdsManager? = null

    /**
     * Whether the ad controls view enabled.
     */
    private var enableAdsControls = true

    /**
     * Null if the inflated layout has no adControlsView id, in which case every controls call in
     * this class is skipped.
     */
    internal var controlsView: AdControlsView? = null

    private val jsonEncoder = JsonEncoder()

    /**
     * Bound to the main looper and handed out through getMainThreadDispatcher, so collaborators
     * can post UI work from other threads.
     */
    private val mainThreadDispatcher = Handler(Looper.getMainLooper())

    private var videoView: DmImaVideoView? = null
    /**
     * Built by initialize around the video view and the audio manager, and cleared by release.
     */
    private var videoAdPlayerAdapter: ImaVideoAdPlayer? = null

    private fun enterFullscreen() {
        adCallback?.onEnterFullscreen()
    }

    private fun exitFullscreen() {
        adCallback?.onExitFullscreen()
    }

    init {
        // Inflating with attachToRoot set to true adds the layout's children directly to this
        // view, which lets the findViewById calls below resolve them.
        LayoutInflater.from(context).inflate(R.layout.dm_sdk_ads_container_view, this, true)
        videoView = findViewById(R.id.videoView)
        videoView?.setMediaController(null)
        controlsView = findViewById(R.id.adControlsView)
        setBackgroundColor(Color.BLACK)
    }

    /**
     * Applies the initial mute state to the adapter, configures the buttons with a listener bound
     * to this view, and registers the controls for viewability. If initialize has not run yet, the
     * adapter step is skipped but the controls are still set up.
     */
    internal fun initializeControlsView(
        adDisplayContainer: AdDisplayContainer,
        sdkFactory: ImaSdkFactory,
        callback: ImaManager.PlayerActionCallback? = null,
        isMuted: Boolean,
        isFullscreenButton: Boolean
    ) {
        videoAdPlayerAdapter?.also { adapter ->
            AdsLogger.debug("VideoAdPlayerAdapter.updateAdMuteState: $isMuted")
            adapter.muted = isMuted
        }
        // Visibility is set only after registration, so disabled controls are still registered as
        // obstructions, just hidden as GONE.
        controlsView?.let { adControlsView ->
            adControlsView.initialize(
                isPlayButton = false,
                isMutedButton = isMuted,
                isFullscreenButton = isFullscreenButton,
                callback = ControlsActionListener(this@AdContainerView, callback)
            )
            registerAdControlsViewForIMA(adDisplayContainer, sdkFactory, adControlsView)
            adControlsView.visibility = if (enableAdsControls) VISIBLE else GONE
        }
    }

    /**
     * Sets the audio to muted on the video player for ad playback.
     */
    private fun muteAd() {
        // Muting needs a live media player. Without one, neither the volume nor the muted flag
        // changes, so the flag keeps matching the player.
        videoAdPlayerAdapter
            ?.takeIf { it.mediaPlayer != null }?.also { adapter ->
                adapter.mediaPlayer?.setVolume(0f, 0f)
                adapter.muted = true
            }
    }

    /**
     * Sets fully the audio to on the video player for ad playback.
     */
    private fun unMuteAd() {
        videoAdPlayerAdapter
            ?.takeIf { it.mediaPlayer != null }?.also { adapter ->
                adapter.mediaPlayer?.setVolume(1f, 1f)
                adapter.muted = false
            }
    }

    /**
     * Pauses Ad Playback and notifies ad event listeners.
     */
    private fun pauseAd() {
        // Each target is optional: a missing video view, ads manager or callback is skipped while
        // the other steps still run.
        videoView?.pause()
        AdsLogger.imaAction("pauseAd: BEFORE adsManager?.pause()")
        adsManager?.pause()
        AdsLogger.imaAction("pauseAd: AFTER adsManager?.pause()")
        adCallback?.adPause()
    }

    /**
     * Resumes Ad Playback and notifies ad event listeners.
     */
    private fun resumeAd() {
        videoView?.start()
        adsManager?.resume()
        adCallback?.adResume()
    }

    /**
     * Registers views with Adsmanager that will be used to overlay custom play controls on top of IMA
     * SDK playback.
     */
    private fun registerAdControlsViewForIMA(
        adDisplayContainer: AdDisplayContainer,
        sdkFactory: ImaSdkFactory,
        adControlsView: AdControlsView
    ) {
        // The whole controls container is registered first, then each child. Children missing from
        // the layout (null) are skipped. Each view is paired with FriendlyObstructionPurpose.VIDEO_CONTROLS and a label.
        adDisplayContainer.registerFriendlyObstruction(
            sdkFactory.createFriendlyObstruction(
                adControlsView,
                FriendlyObstructionPurpose.VIDEO_CONTROLS,
                "Stack for video controls"
            )
        )
        adControlsView.playPauseButton?.let {
            adDisplayContainer.registerFriendlyObstruction(
                sdkFactory.createFriendlyObstruction(
                    it,
                    FriendlyObstructionPurpose.VIDEO_CONTROLS,
                    "Ad player play pause button"
                )
            )
        }
        adControlsView.toggleSoundButton?.let {
            adDisplayContainer.registerFriendlyObstruction(
                sdkFactory.createFriendlyObstruction(
                    it,
                    FriendlyObstructionPurpose.VIDEO_CONTROLS,
                    "Ad player mute unmute button"
                )
            )
        }
        adControlsView.toggleFullscreenButton?.let {
            adDisplayContainer.registerFriendlyObstruction(
                sdkFactory.createFriendlyObstruction(
                    it,
                    FriendlyObstructionPurpose.VIDEO_CONTROLS,
                    "Ad player fullscreen enter exit button"
                )
            )
        }
        adControlsView.progressBar?.let {
            adDisplayContainer.registerFriendlyObstruction(
                sdkFactory.createFriendlyObstruction(
                    it,
                    FriendlyObstructionPurpose.VIDEO_CONTROLS,
                    "Ad progress bar"
                )
            )
        }
        adControlsView.countdownTextView?.let { adDisplayContainer.registerFriendlyObstruction(sdkFactory.createFriendlyObstruction(it, FriendlyObstructionPurpose.VIDEO_CONTROLS, "Ad countdown label")) }
        adControlsView.adPodTextView?.let { adDisplayContainer.registerFriendlyObstruction(sdkFactory.createFriendlyObstruction(it, FriendlyObstructionPurpose.VIDEO_CONTROLS, "Ad number position label")) }
    }

    /**
     * Only the next initializeControlsView or showControlsView call reads this flag; the current
     * visibility of the controls is left as it is.
     */
    fun disableAdsControls() {
        enableAdsControls = false
    }

    fun enableAdsControls() {
        enableAdsControls = true
    }

    /**
     * Returns the [ImaCallback] for sending asynchronous ad events.
     */
    @Suppress("unused")
    internal fun getAdCallback() = adCallback

    /**
     * Returns the ads manager used for IMA SDK ad playback.
     */
    internal fun getAdsManager() = adsManager

    internal fun getJsonEncoder() = jsonEncoder

    internal fun getMainThreadDispatcher() = mainThreadDispatcher

    /**
     * Returns the [ImaVideoAdPlayer] that provides the IMA SDK with state from the native [DmImaVideoView].
     */
    internal fun getVideoAdPlayerAdapter() = videoAdPlayerAdapter

    internal fun getVideoView() = videoView

    /**
     * Builds the player adapter and attaches the listeners that keep the pause button, the pod
     * label and the progress display in step with playback. The audio manager is cast as nullable,
     * so the adapter gets null if the service is unavailable.
     */
    internal fun initialize() {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
        videoAdPlayerAdapter = ImaVideoAdPlayer(videoView, audioManager).also {
            it.startListener = PauseButtonController(this)
            it.loadListener = AdPodController(this)
            it.callbacks.add(VideoProgressListener(this))
        }
        videoAdPlayerAdapter?.seekListener = ProgressUpdater(this)
    }

    /**
     * The icon is swapped even when no media player exists, in which case muteAd leaves the audio
     * untouched; unMute and the other public controls follow the same order.
     */
    fun mute() {
        muteAd()
        controlsView?.showMutedButton()
    }

    fun pause() {
        pauseAd()
        controlsView?.showPlayButton()
    }

    @JvmName("release\$ads_release")
    internal fun release() {
        // Stops the progress timer and frees the media player, then resets mute, duration and
        // pause position, so no timer or player outlives the dropped adapter. A later initialize
        // builds a fresh adapter.
        videoAdPlayerAdapter?.also { adapter ->
            AdsLogger.imaAction("release")
            adapter.progressTimer?.cancel()
            adapter.progressTimer = null
            adapter.mediaPlayer?.release()
            adapter.mediaPlayer = null
            adapter.muted = false
            adapter.duration = 0
            adapter.pausePosition = 0
            adapter.seekListener = null
        }
        videoAdPlayerAdapter = null
    }

    /**
     * Replaces the video view's layout params so it fills this container, centered.
     */
    fun resizeVideoView() {
        videoView?.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT,
            Gravity.CENTER
        )
    }

    fun resume() {
        resumeAd()
        controlsView?.showPauseButton()
    }

    internal fun setAdCallback(adCallback: ImaCallback?) {
        this.adCallback = adCallback
    }

    internal fun setAdsManager(adsManager: AdsManager?) {
        this.adsManager = adsManager
    }

    internal fun setVideoAdPlayerAdapter(videoAdPlayerAdapter: ImaVideoAdPlayer?) {
        this.videoAdPlayerAdapter = videoAdPlayerAdapter
    }

    internal fun setVideoView(videoView: DmImaVideoView?) {
        this.videoView = videoView
    }

    /**
     * Brings the controls above the video view before toggling them, so a visible control bar is
     * drawn on top. When controls are disabled, the call only logs and changes nothing.
     */
    internal fun showControlsView(show: Boolean) {
        if (!enableAdsControls) {
            AdsLogger.debug("Tried to set AdControlsView visibility but AdControls is disabled.")
        } else {
            controlsView?.let { adControlsView ->
                bringChildToFront(adControlsView)

                if (show) {
                    adControlsView.visibility = VISIBLE
                } else {
                    adControlsView.visibility = GONE
                }
            }
        }
    }

    fun showEnterFullscreenButton() {
        controlsView?.showEnterFullscreenButton()
    }

    fun showExitFullscreenButton() {
        controlsView?.showExitFullscreenButton()
    }

    fun unMute() {
        unMuteAd()
        controlsView?.showUnMuteButton()
    }
}
