/*
 * A VideoView that passes each size change to the default handling, then writes the new and old
 * width and height to AdsLogger as one bracketed block.
 */
package com.dailymotion.player.android.sdk.ads.ima

import android.content.Context
import android.util.AttributeSet
import android.widget.VideoView
import com.dailymotion.player.android.sdk.ads.AdsLogger
import com.dailymotion.player.android.sdk.ads.utils.PublicApi

/**
 * A VideoView that logs its size changes.
 */
@PublicApi
class DmImaVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : VideoView(context, attrs) {

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // The base VideoView handling runs first, so logging never replaces the view's own size
        // update.
        super.onSizeChanged(w, h, oldw, oldh)
        AdsLogger.log("==> DmImaVideoView size changed: {")
        AdsLogger.log("==>\t w=$w")
        AdsLogger.log("==>\t h=$h")
        AdsLogger.log("==>\t oldw=$oldw")
        AdsLogger.log("==>\t oldh=$oldh")
        AdsLogger.log("==> }")
    }
}
