package com.dailymotion.player.android.sdk.ads.ima

import android.view.View
import android.webkit.WebView
import com.dailymotion.player.android.sdk.ads.AdsLogger
import com.dailymotion.player.android.sdk.ads.utils.PublicApi
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import app.ads.player.VideoProgressUpdate
import java.lang.ref.WeakReference
import org.json.JSONArray
import org.json.JSONObject

/**
 * Process-wide singleton. Each initialize call replaces the callbacks, loader and container. The
 * container is held only weakly, so a discarded view is not kept alive here.
 */
@PublicApi
object ImaManager {
    private var adContainerViewRef = WeakReference<AdContainerView>(null)
    private lateinit var adsLoader: AdsLoader
    private lateinit var sdkFactory: ImaSdkFactory
    private var adsManager: AdsManager? = null
    private var callback: ImaCallback? = null
    private val jsonEncoder = JsonEncoder()
    private val eventFactory = EventFactory()
    private var playerStateCallback: PlayerStateCallback? = null
    private var playerActionCallback: PlayerActionCallback? = null

    fun initialize(
        adContainerView: AdContainerView,
        playerStateCallback: PlayerStateCallback,
        playerActionCallback: PlayerActionCallback,
        callback: ImaCallback
    ) {
        // The previous container is released before any new state is set, so re-initializing never
        // leaves two containers wired up.
        adContainerViewRef.get()?.release()
        this.playerStateCallback = playerStateCallback
        this.playerActionCallback = playerActionCallback
        AdsLogger.debug("initialize")
        adContainerView.initialize()
        val videoAdPlayerAdapter = adContainerView.getVideoAdPlayerAdapter()
        if (videoAdPlayerAdapter != null) {
            // If the adapter is null or there is no context, the callback, factory, loader and
            // container reference keep the values from an earlier call. The player callbacks above
            // are still replaced.
            val context = adContainerView.getContext() ?: return
            this.callback = callback
            sdkFactory = ImaSdkFactory.g()
            adContainerViewRef = WeakReference(adContainerView)
            adContainerViewRef.get()?.setAdCallback(callback)
            val adDisplayContainer =
                ImaSdkFactory.a(adContainerView, ImaAdPlayerAdapter(videoAdPlayerAdapter))
            val sdkSettings = sdkFactory.f()
            adsLoader = sdkFactory.b(context, sdkSettings, adDisplayContainer)
            // On a loader error, content resumes first. The error then reaches the callback as
            // JSON with error_message and error_code.
            adsLoader.a { adErrorEvent ->
                AdsLogger.error("AdsLoader Error: ${adErrorEvent.a().message}")
                resumeContent()
                val adError = adErrorEvent.a()
                val errorJson = JSONObject()
                errorJson.put("error_message", adError.message)
                errorJson.put("error_code", adError.a())
                callback.adsLoaderError(errorJson.toString())
            }
            // Runs once the manager is ready. The manager is kept in the field and handed to the
            // container.
            adsLoader.b { adsManagerLoadedEvent ->
                val adsManager = adsManagerLoadedEvent.a()
                this.adsManager = adsManager
                adContainerViewRef.get()?.setAdsManager(adsManager)
                val adsRenderingSettings = sdkFactory.c()
                adsRenderingSettings.c(emptyList())
                this.adsManager?.e(adsRenderingSettings)
                // With no state callback, this counts as not muted.
                val isMuted = this.playerStateCallback?.isMuted() == true
                // True only when a callback exists and reports false. A missing callback counts as
                // fullscreen, because null == false is false.
                val isNotInFullscreen = this.playerStateCallback?.isInFullscreen() == false
                adContainerViewRef.get()?.let { containerView ->
                    containerView.initializeControlsView(
                        adDisplayContainer,
                        sdkFactory,
                        this.playerActionCallback,
                        isMuted,
                        isNotInFullscreen
                    )
                    // Controls stay hidden until a STARTED event shows them.
                    containerView.showControlsView(false)
                }
                // On a manager error, the current ad's universal ad ids are logged and d() is
                // called before the error is reported. The JSON shape and callback are the same as
                // for loader errors.
                adsManager.a { adErrorEvent ->
                    AdsLogger.error("adsManager Error: ${adErrorEvent.a().message}")
                    val currentAd = adsManager.b()
                    currentAd?.let {
                        AdsLogger.debug("Discarding the current ad break with universal ad Ids: ${it.g().contentToString()}")
                    }
                    adsManager.d()
                    val adError = adErrorEvent.a()
                    val errorJson = JSONObject()
                    errorJson.put("error_message", adError.message)
                    errorJson.put("error_code", adError.a())
                    callback.adsLoaderError(errorJson.toString())
                }
                adsManager.c { adEvent ->
                    when (adEvent.getType()) {
                        AdEventType.LOADED -> {
                            // Playback is started before the callback hears that the ad loaded.
                            adsManager.start()
                            callback.adsLoaded()
                        }
                        AdEventType.CONTENT_RESUME_REQUESTED -> resumeContent()
                        AdEventType.ALL_ADS_COMPLETED -> {
                            // The manager is destroyed and the field cleared before the controls
                            // are hidden and the callback fires.
                            adsManager.destroy()
                            this.adsManager = null
                            adContainerViewRef.get()?.showControlsView(false)
                            callback.allAdsCompleted()
                        }
                        AdEventType.CLICKED -> callback.adClicked()
                        AdEventType.CONTENT_PAUSE_REQUESTED -> pauseContentForAds()
                        AdEventType.STARTED -> {
                            adContainerViewRef.get()?.showControlsView(true)
                            val durationJson = JSONObject()
                            // The duration goes out twice: first through adDurationChange, then
                            // inside the adStarted payload.
                            durationJson.put("duration", adEvent.a().getDuration())
                            callback.adDurationChange(durationJson.toString())
                            val startedAd = adEvent.a()
                            val adJson = JSONObject()
                            adJson.put("adId", startedAd.a())
                            adJson.put("advertiserName", startedAd.b())
                            adJson.put("creativeId", startedAd.getCreativeId())
                            adJson.put("creativeAdId", startedAd.f())
                            adJson.put("description", startedAd.getDescription())
                            adJson.put("duration", startedAd.getDuration())
                            adJson.put("title", startedAd.getTitle())
                            adJson.put("wrapperAdIds", JSONArray(startedAd.c().toList()))
                            adJson.put("wrapperCreativeIds", JSONArray(startedAd.e().toList()))
                            adJson.put("adPosition", startedAd.d().b())
                            adJson.put("totalAds", startedAd.d().a())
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
                // This settings object comes from a new factory call, not the one configured
                // above. It is applied after the listeners are attached.
                val adsRenderingSettings1 =
                    ImaSdkFactory.g().c()
                adsRenderingSettings1.c(emptyList())
                adsManager.e(adsRenderingSettings1)
            }
        }
    }

    /**
     * Takes JSON strings from the web player. Null, blank, malformed or unknown events are
     * ignored; malformed ones are logged.
     */
    fun onPlayerEvent(webView: WebView, event: String?) {
        event ?: return
        if (event.isBlank()) return
        val imaEvent: ImaEvent? = try {
            val eventJson = JSONObject(event)
            when (eventJson.getString("event")) {
                "ima_ad_requested" -> {
                    val adTagUrl = eventJson.getString("adTagUrl")
                    // The value is not used. However, getLong throws when vastLoadTimeout is
                    // missing or not numeric, so such a request is dropped by the catch.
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
        // Only ad tag requests trigger a load. ima_ad_stopped is parsed and logged, nothing more.
        if (imaEvent is AdTagRequestEvent) {
            // Precondition: initialize must have got past the context check, because sdkFactory
            // and adsLoader are lateinit.
            val adsRequest = sdkFactory.d()
            adsRequest.b(imaEvent.adTagUrl)
            // With no container, no video view, or a duration of zero or less, this returns
            // bd.e_2.c. Otherwise it reports the VideoView position and duration in milliseconds.
            adsRequest.c {
                val videoView = adContainerViewRef.get()?.getVideoView() ?: return@c VideoProgressUpdate.NOT_READY
                val duration = videoView.duration
                if (duration <= 0) {
                    VideoProgressUpdate.NOT_READY
                } else {
                    VideoProgressUpdate(videoView.currentPosition.toLong(), duration.toLong())
                }
            }
            adsLoader.c(adsRequest)
        }
    }

    private fun pauseContentForAds() {
        AdsLogger.debug("pauseContentForAds")
        // The content video view is made visible before the callback is told to pause.
        adContainerViewRef.get()?.getVideoView()?.setVisibility(View.VISIBLE)
        callback?.contentPauseRequested()
    }

    /**
     * Hides the content view. Its completion listener, which replaces any earlier one, forwards
     * onContentComplete to every adapter callback.
     */
    private fun resumeContent() {
        AdsLogger.debug("resumeContent")
        adContainerViewRef.get()?.let { containerView ->
            containerView.getVideoView()?.let { videoView ->
                videoView.setVisibility(View.INVISIBLE)
                videoView.setOnCompletionListener {
                    val videoAdPlayerAdapter = containerView.getVideoAdPlayerAdapter()
                    if (videoAdPlayerAdapter != null) {
                        AdsLogger.debug("imaAction: notifyImaOnContentCompleted")
                        videoAdPlayerAdapter.callbacks.forEach { playerCallback ->
                            playerCallback.onContentComplete()
                        }
                    }
                }
            }
        }
        // The callback is notified even when the container is gone.
        callback?.contentResumeRequested()
    }

    @PublicApi
    interface PlayerStateCallback {
        fun isMuted(): Boolean
        fun isInFullscreen(): Boolean
    }

    @PublicApi
    interface PlayerActionCallback {
        fun mute()
        fun unMute()
    }

}
