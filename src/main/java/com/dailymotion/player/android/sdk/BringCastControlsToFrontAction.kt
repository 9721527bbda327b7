/*
 * Switches the container to cast mode by raising the cast controls view and moving the player web
 * view to the lowest child index, then sets the cast-mode flag.
 */
package com.dailymotion.player.android.sdk

import com.dailymotion.player.android.sdk.SdkLogger.logInfo

internal class BringCastControlsToFrontAction(
    private val view: PlayerView
) : () -> Unit {
    override fun invoke() {
        view.containerView.let {
            logInfo("==> bringCastControlsViewToFront")
            it.castControlsView?.let { castControlsView ->
                it.bringChildToFront(castControlsView)
            }
        }
        view.containerView.let {
            logInfo("==> sendPlayerWebViewToBack")
            val playerWebView = it.playerWebView
            playerWebView?.let { webView ->
                it.removeView(webView)
                // Re-adding the view at index 0 places it behind every other child.
                it.addView(webView, 0)
            }
        }
        view.isInCastMode.set(true)
    }
}
