/*
 * Declares an ImaEvent subtype that always passes 0 to its parent constructor.
 */
package com.dailymotion.player.android.sdk.ads.ima

class ImaPayloadHolder(payload: String) : ImaEvent(0)
