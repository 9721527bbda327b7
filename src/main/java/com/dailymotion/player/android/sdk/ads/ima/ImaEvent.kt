package com.dailymotion.player.android.sdk.ads.ima

/** An event the web player sends to the ads side. */
open class ImaEvent(val type: Int)

/** The web player stopped the ad. */
internal class AdStoppedEvent(payload: String) : ImaEvent(0)
