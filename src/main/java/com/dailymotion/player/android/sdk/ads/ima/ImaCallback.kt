package com.dailymotion.player.android.sdk.ads.ima

/** What the ads side reports to the web player: the ad events (JSON payloads) and the content pauses. */
interface ImaCallback {
    fun adsLoaderError(payload: String)
    fun adsLoaded()
    fun allAdsCompleted()
    fun adClicked()
    fun adDurationChange(payload: String)
    fun adStarted(payload: String)
    fun adComplete()
    fun adFirstQuartile()
    fun adMidPoint()
    fun adThirdQuartile()
    fun adPause()
    fun adResume()
    fun adSkipped()
    fun adProgress(payload: String)
    fun contentPauseRequested()
    fun contentResumeRequested()
    fun onEnterFullscreen()
    fun onExitFullscreen()
}
