/*
 * Connects the IMA SDK to the player. initialize() builds the display container, loader and
 * listeners around an AdContainerView, and onPlayerEvent() turns JSON messages from the web view
 * into ad requests. When ads load, the AdsManager is kept, and its errors and events are forwarded
 * to the ImaCallback as calls or JSON strings. Content pause and resume requests show or hide the
 * container's video view. All state lives in this singleton and each initialize() call replaces
 * it, so initialize() must finish before an ad request arrives; the container is held weakly, and
 * view work is skipped once it is gone.
 */
package com.dailymotion.player.android.sdk.ads.ima

import android.view.View
import android.webkit.WebView
import com.dailymotion.player.android.sdk.ads.AdsLogger
import com.dailymotion.player.android.sdk.ads.utils.PublicApi
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import java.lang.ref.WeakReference
import org.json.JSONArray
import org.json.JSONObject

@PublicApi
object ImaManager {
    /**
     * Held weakly so this singleton does not keep the view alive; every read goes through get()
     * and skips the view work when it returns null.
     */
    private var adContainerViewRef = WeakReference<AdContainerView>(null)
    /**
     * adsLoader and sdkFactory are set only when initialize() finds both a video ad player adapter
     * and a context; onPlayerEvent() reads them when an ad request arrives.
     */
    private lateinit var adsLoader: AdsLoader
    private lateinit var sdkFactory: ImaSdkFactory
    /**
     * Set by each loaded event and cleared by ALL_ADS_COMPLETED after the manager is destroyed.
     */
    private var adsManager: AdsManager? = null
    private var callback: ImaCallback? = null
    private val jsonEncoder = JsonEncoder()
    private val eventFactory = EventFactory()
    /**
     * Read when ads load, so the controls view starts with the player's current mute and
     * fullscreen state.
     */
    private var playerStateCallback: PlayerStateCallback? = null
    private var playerActionCallback: PlayerActionCallback? = null

    fun initialize(
        adContainerView: AdContainerView,
        playerStateCallback: PlayerStateCallback,
        playerActionCallback: PlayerActionCallback,
        callback: ImaCallback
    ) {
        // Releases the container from the previous initialize() before any state is replaced; on
        // the first call the reference is empty and nothing is released.
        adContainerViewRef.get()?.release()
        this.playerStateCallback = playerStateCallback
        this.playerActionCallback = playerActionCallback
        AdsLogger.debug("initialize")
        adContainerView.initialize()
        val videoAdPlayerAdapter = adContainerView.getVideoAdPlayerAdapter()
        // Without an adapter or a context the method returns after storing only the two player
        // callbacks, leaving the loader, factory and ImaCallback as they were.
        if (videoAdPlayerAdapter != null) {
            val context = adContainerView.getContext() ?: return
            this.callback = callback
            sdkFactory = ImaSdkFactory.getInstance()
            adContainerViewRef = WeakReference(adContainerView)
            // The container returns this callback from getAdCallback(), which
            // VideoProgressListener.notifyProgress() uses to report ad progress.
            adContainerViewRef.get()?.setAdCallback(callback)
            // The container view, together with an ImaAdPlayerAdapter that wraps its adapter,
            // forms the display container; the same object is later given to the controls view.
            val adDisplayContainer =
                ImaSdkFactory.createAdDisplayContainer(adContainerView, ImaAdPlayerAdapter(videoAdPlayerAdapter))
            val sdkSettings = sdkFactory.createImaSdkSettings()
            adsLoader = sdkFactory.createAdsLoader(context, sdkSettings, adDisplayContainer)
            // A loader error resumes content first, then sends adsLoaderError() a JSON string with
            // error_message and the numeric error_code.
            adsLoader.addAdErrorListener { adErrorEvent ->
                AdsLogger.error("AdsLoader Error: ${adErrorEvent.getError().message}")
                resumeContent()
                val adError = adErrorEvent.getError()
                val errorJson = JSONObject()
                errorJson.put("error_message", adError.message)
                errorJson.put("error_code", adError.getErrorCodeNumber())
                callback.adsLoaderError(errorJson.toString())
            }
            // Each loaded event replaces the stored manager, hands it to the container and
            // attaches new error and event listeners to it.
            adsLoader.addAdsLoadedListener { adsManagerLoadedEvent ->
                val adsManager = adsManagerLoadedEvent.getAdsManager()
                this.adsManager = adsManager
                adContainerViewRef.get()?.setAdsManager(adsManager)
                val adsRenderingSettings = sdkFactory.createAdsRenderingSettings()
                // An empty UI element list hides IMA's own ad UI, so only the controls view set up
                // below draws controls.
                adsRenderingSettings.setUiElements(emptyList())
                this.adsManager?.init(adsRenderingSettings)
                // Only an explicit true counts as muted and only an explicit false as not in
                // fullscreen, so with no state callback the controls start unmuted and in
                // fullscreen.
                val isMuted = this.playerStateCallback?.isMuted() == true
                val isNotInFullscreen = this.playerStateCallback?.isInFullscreen() == false
                adContainerViewRef.get()?.let { containerView ->
                    containerView.initializeControlsView(
                        adDisplayContainer,
                        sdkFactory,
                        this.playerActionCallback,
                        isMuted,
                        isNotInFullscreen
                    )
                    // The controls stay hidden until a STARTED event shows them.
                    containerView.showControlsView(false)
                }
                // On a manager error, the current ad's universal ad ids are logged and discardAdBreak() is
                // called before the error is reported. The JSON shape and callback are the same as
                // for loader errors.
                adsManager.addAdErrorListener { adErrorEvent ->
                    AdsLogger.error("adsManager Error: ${adErrorEvent.getError().message}")
                    val currentAd = adsManager.getCurrentAd()
                    currentAd?.let {
                        AdsLogger.debug("Discarding the current ad break with universal ad Ids: ${it.getUniversalAdIds().contentToString()}")
                    }
                    adsManager.discardAdBreak()
                    val adError = adErrorEvent.getError()
                    val errorJson = JSONObject()
                    errorJson.put("error_message", adError.message)
                    errorJson.put("error_code", adError.getErrorCodeNumber())
                    callback.adsLoaderError(errorJson.toString())
                }
                // Maps IMA event types to ImaCallback calls; any type not listed is ignored.
                adsManager.addAdEventListener { adEvent ->
                    when (adEvent.getType()) {
                        AdEventType.LOADED -> {
                            // The manager starts as soon as its ad has loaded, so no caller has to
                            // call start().
                            adsManager.start()
                            callback.adsLoaded()
                        }
                        AdEventType.CONTENT_RESUME_REQUESTED -> resumeContent()
                        // Destroying the manager and clearing the field ends this ad session; the
                        // next ad request must load a new manager.
                        AdEventType.ALL_ADS_COMPLETED -> {
                            adsManager.destroy()
                            this.adsManager = null
                            adContainerViewRef.get()?.showControlsView(false)
                            callback.allAdsCompleted()
                        }
                        AdEventType.CLICKED -> callback.adClicked()
                        AdEventType.CONTENT_PAUSE_REQUESTED -> pauseContentForAds()
                        AdEventType.STARTED -> {
                            adContainerViewRef.get()?.showControlsView(true)
                            // The duration is sent twice: alone to adDurationChange() and again
                            // inside the adStarted() payload.
                            val durationJson = JSONObject()
                            durationJson.put("duration", adEvent.getAd().getDuration())
                            callback.adDurationChange(durationJson.toString())
                            val startedAd = adEvent.getAd()
                            val adJson = JSONObject()
                            adJson.put("adId", startedAd.getAdId())
                            adJson.put("advertiserName", startedAd.getAdvertiserName())
                            adJson.put("creativeId", startedAd.getCreativeId())
                            adJson.put("creativeAdId", startedAd.getCreativeAdId())
                            adJson.put("description", startedAd.getDescription())
                            adJson.put("duration", startedAd.getDuration())
                            adJson.put("title", startedAd.getTitle())
                            // The wrapper id arrays become JSON arrays. adPosition counts from 1
                            // within the pod, so the second of three ads gives adPosition 2 and
                            // totalAds 3.
                            adJson.put("wrapperAdIds", JSONArray(startedAd.getAdWrapperIds().toList()))
                            adJson.put("wrapperCreativeIds", JSONArray(startedAd.getAdWrapperCreativeIds().toList()))
                            adJson.put("adPosition", startedAd.getAdPodInfo().getAdPosition())
                            adJson.put("totalAds", startedAd.getAdPodInfo().getTotalAds())
                            callback.adStarted(adJson.toString())
                        }
                        AdEventType.COMPLETED -> {
                            adContainerViewRef.get()?.showControlsView(false)
                            callback.adComplete()
                        }
                        AdEventType.FIRST_QUARTILE -> callback.adFirstQuartile()
                        AdEventType.MIDPOINT -> callback.adMidPoint()
                        AdEventType.THIRD_QUARTILE -> callback.adThirdQuartile()
                        AdEventType.PAUSED -> callback.adPause()
                        AdEventType.RESUMED -> callback.adResume()
                        AdEventType.SKIPPED -> callback.adSkipped()
                        else -> {
                        }
                    }
                }
                val adsRenderingSettings1 =
                    ImaSdkFactory.getInstance().createAdsRenderingSettings()
                adsRenderingSettings1.setUiElements(emptyList())
                adsManager.init(adsRenderingSettings1)
            }
        }
    }

    fun onPlayerEvent(webView: WebView, event: String?) {
        event ?: return
        if (event.isBlank()) return
        // Malformed JSON, a missing field or an unknown event name gives null; the exception is
        // logged and not rethrown.
        val imaEvent: ImaEvent? = try {
            val eventJson = JSONObject(event)
            when (eventJson.getString("event")) {
                "ima_ad_requested" -> {
                    val adTagUrl = eventJson.getString("adTagUrl")
                    // vastLoadTimeout is read only to require it: a missing or non-numeric value
                    // throws, and the message is dropped as malformed.
                    eventJson.getLong("vastLoadTimeout")
                    AdTagRequestEvent(event, adTagUrl)
                }
                "ima_ad_stopped" -> AdStoppedEvent(event)
                else -> null
            }
        } catch (e: Exception) {
            AdsLogger.error("Exception caught while parsing event: $event. Reason: ${e.localizedMessage}")
            null
        }
        imaEvent?.let {
            AdsLogger.debug("received event: $it")
        }
        // Only ad tag requests lead to any action; a parsed ima_ad_stopped event is just logged.
        if (imaEvent is AdTagRequestEvent) {
            // Needs the sdkFactory and adsLoader that initialize() created.
            val adsRequest = sdkFactory.createAdsRequest()
            adsRequest.setAdTagUrl(imaEvent.adTagUrl)
            // With no container, no video view, or a duration of zero or less, this returns
            // VideoProgressUpdate.NOT_READY. Otherwise it reports the VideoView position and duration in milliseconds.
            adsRequest.setContentProgressProvider {
                val videoView = adContainerViewRef.get()?.getVideoView() ?: return@setContentProgressProvider VideoProgressUpdate.NOT_READY
                val duration = videoView.duration
                if (duration <= 0) {
                    VideoProgressUpdate.NOT_READY
                } else {
                    VideoProgressUpdate(videoView.currentPosition.toLong(), duration.toLong())
                }
            }
            // The result arrives later in the loaded or error listener that initialize() added.
            adsLoader.requestAds(adsRequest)
        }
    }

    private fun pauseContentForAds() {
        // Runs on CONTENT_PAUSE_REQUESTED: it makes the container's video view visible before the
        // player is asked to pause content.
        AdsLogger.debug("pauseContentForAds")
        adContainerViewRef.get()?.getVideoView()?.setVisibility(View.VISIBLE)
        callback?.contentPauseRequested()
    }

    private fun resumeContent() {
        // Runs on CONTENT_RESUME_REQUESTED and on loader errors. It hides the video view and sets
        // a completion listener that replaces any earlier one, then reports
        // contentResumeRequested() even when no container remains.
        AdsLogger.debug("resumeContent")
        adContainerViewRef.get()?.let { containerView ->
            containerView.getVideoView()?.let { videoView ->
                videoView.setVisibility(View.INVISIBLE)
                videoView.setOnCompletionListener {
                    // The adapter is read again when playback completes, so if it is null by then,
                    // no IMA callback is notified.
                    val videoAdPlayerAdapter = containerView.getVideoAdPlayerAdapter()
                    if (videoAdPlayerAdapter != null) {
                        AdsLogger.debug("imaAction: notifyImaOnContentCompleted")
                        // Every registered IMA player callback is told that the content has ended.
                        videoAdPlayerAdapter.callbacks.forEach { playerCallback ->
                            playerCallback.onContentComplete()
                        }
                    }
                }
            }
        }
        callback?.contentResumeRequested()
    }

    /**
     * Asked once for each loaded ad manager, for the state the controls view starts with.
     */
    @PublicApi
    interface PlayerStateCallback {
        fun isMuted(): Boolean
        fun isInFullscreen(): Boolean
    }

    /**
     * Handed to initializeControlsView() each time ads load.
     */
    @PublicApi
    interface PlayerActionCallback {
        fun mute()
        fun unMute()
    }

}
