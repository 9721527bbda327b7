package com.dailymotion.player.android.sdk.ads.utils

/** Marks the SDK's public API. */
annotation class PublicApi
