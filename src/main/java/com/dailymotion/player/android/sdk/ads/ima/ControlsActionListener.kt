/*
 * Routes ad control clicks: play, pause and mute act on the ad container, mute changes are also
 * passed to the player callback when one is set, and fullscreen goes to the container's ad
 * callback.
 */
package com.dailymotion.player.android.sdk.ads.ima

/** The ad controls' clicks: play/pause and mute act on the ad, fullscreen goes to the player. */
internal class ControlsActionListener(
    private val containerView: AdContainerView,
    private val callback: ImaManager.PlayerActionCallback?
) : AdControlsView.Callback {
    override fun onPlayButtonClick() = containerView.resume()

    override fun onPauseButtonClick() = containerView.pause()

    /**
     * The muted button unmutes, and the un-mute button mutes.
     */
    override fun onMutedButtonClick() {
        containerView.unMute()
        callback?.unMute()
    }

    override fun onUnMuteButtonClick() {
        containerView.mute()
        callback?.mute()
    }

    override fun onFullscreenEnterButtonClick() {
        containerView.getAdCallback()?.onEnterFullscreen()
    }

    override fun onFullscreenExitButtonClick() {
        containerView.getAdCallback()?.onExitFullscreen()
    }
}
