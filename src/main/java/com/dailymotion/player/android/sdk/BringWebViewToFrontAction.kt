/*
 * Leaves cast mode by raising the player web view above its siblings when one exists, and clears
 * the cast-mode flag either way.
 */
package com.dailymotion.player.android.sdk

import com.dailymotion.player.android.sdk.SdkLogger.logInfo

internal class BringWebViewToFrontAction(
    private val view: PlayerView
) : () -> Unit {
    override fun invoke() {
        val containerView = view.containerView
        logInfo("==> bringPlayerWebViewToFront")
        val playerWebView = containerView.playerWebView
        playerWebView?.let { webView ->
            containerView.bringChildToFront(webView)
        }
        view.isInCastMode.set(false)
    }
}
