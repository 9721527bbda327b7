/*
 * Shows the ad's pod position and total on the container's controls view, posted through
 * getMainThreadDispatcher() or applied directly; without a controls view nothing happens.
 */
package com.dailymotion.player.android.sdk.ads.ima

class AdPodController(private val containerView: AdContainerView) {

    fun postAdPod(adPosition: Int, totalAds: Int) {
        containerView.getMainThreadDispatcher().post {
            setAdPod(containerView, adPosition, totalAds)
        }
    }

    companion object {
        fun setAdPod(containerView: AdContainerView, adPosition: Int, totalAds: Int) {
            containerView.controlsView?.setAdPod(adPosition, totalAds)
        }
    }

}
