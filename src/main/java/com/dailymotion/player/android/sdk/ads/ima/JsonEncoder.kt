package com.dailymotion.player.android.sdk.ads.ima

/** Encodes ad payloads for the web player (the callers build their JSON themselves). */
internal class JsonEncoder

/** Builds ad events for the web player (the callers build their events themselves). */
internal class EventFactory
