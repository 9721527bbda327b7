package com.dailymotion.player.android.sdk.ads.ima

import java.util.TimerTask

/** Each tick reports the playing ad's progress to the player's callbacks. */
internal class ProgressTimerTask(private val player: ImaVideoAdPlayer) : TimerTask() {
    override fun run() {
        val ad = player.currentAd ?: return
        val progress = player.getAdProgress()
        for (callback in ArrayList(player.callbacks)) {
            callback.onAdProgress(ad, progress)
        }
    }
}
