/*
 * Event that carries the ad tag URL parsed from an ima_ad_requested message.
 */
package com.dailymotion.player.android.sdk.ads.ima

internal class AdTagRequestEvent(payload: String, val adTagUrl: String) : ImaEvent(0)
