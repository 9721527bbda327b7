package com.dailymotion.player.android.sdk.ads

import android.content.Context
import com.dailymotion.player.android.sdk.ads.gms.AdvertisingIdFetcher
import com.dailymotion.player.android.sdk.ads.utils.PublicApi
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.iab.omid.library.dailymotion3.Omid

/**
 * Static metadata about the ads SDK.
 */
@PublicApi
object DailymotionAds {
    /**
     * The advertising ID for the current device. Set by [fetchAdvertisingInfo].
     */
    @get:JvmName("advertisingId")
    var advertisingId: String? = null
        internal set

    /**
     * Whether the user has limit ad tracking enabled on the device. Set by [fetchAdvertisingInfo].
     */
    var isLimitAdTrackingEnabled: Boolean? = null
        internal set

    /**
     * Whether the ads SDK is available.
     * Test for ads SDK availability by referencing a class in the SDK, if an exception is thrown, the SDK is not available.
     */
    val isAvailable: Boolean get() = true

    /**
     * Whether the IMA SDK is available.
     */
    val isImaAvailable: Boolean
        get() = try {
            // Touching ImaSdkFactory forces its class to load. If it is absent from the app,
            // NoClassDefFoundError is thrown and the getter returns false.
            ImaSdkFactory.getInstance()
            true
        } catch (_: NoClassDefFoundError) {
            false
        }

    /**
     * Whether the OMSDK is available.
     */
    val isOmidAvailable: Boolean
        get() = try {
            // The same probe for OMSDK: a missing Omid class yields false instead of a crash.
            Omid.getVersion()
            true
        } catch (_: NoClassDefFoundError) {
            false
        }

    /**
     * The version of the ads SDK.
     */
    @get:JvmName("version")
    val version: String get() = "1.2.7 (43)"

    /**
     * The version of the IMA SDK.
     */
    @get:JvmName("imaVersion")
    val imaVersion: String get() = "3.29.0"

    /**
     * Fetch the advertising ID and limit ad tracking status, and store them in [advertisingId] and [isLimitAdTrackingEnabled].
     */
    suspend fun fetchAdvertisingInfo(context: Context) {
        // applicationContext avoids holding an Activity. A new fetcher is built on each call, so
        // nothing is cached between calls.
        AdvertisingIdFetcher().fetch(context.applicationContext)
    }

    /**
     * Replaces the whole set and collapses duplicates. Calling with no arguments empties the set,
     * which silences all output.
     */
    fun setLogLevel(vararg levelArgs: LogLevel) {
        AdsLogger.logLevels.let {
            it.clear()
            it.addAll(levelArgs.toSet())
        }
    }
}
