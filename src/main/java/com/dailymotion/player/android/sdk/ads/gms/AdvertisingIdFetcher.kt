/*
 * Fetches the device advertising info off the main thread, caches it in this instance, and copies
 * its id and limit-tracking flag into DailymotionAds. A mutex makes concurrent calls run one at a
 * time, so only one lookup is in flight. Later calls reuse the cached info unless its id is null
 * or blank.
 */
package com.dailymotion.player.android.sdk.ads.gms

import android.content.Context
import com.dailymotion.player.android.sdk.ads.AdsLogger
import com.dailymotion.player.android.sdk.ads.DailymotionAds
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

internal class AdvertisingIdFetcher {

    private var info: AdvertisingIdClient.Info? = null

    private val mutex = Mutex()

    suspend fun fetch(context: Context): AdvertisingIdClient.Info? {
        mutex.withLock {
            // A null or blank id makes the next call retry the lookup instead of returning the
            // cache.
            if (info?.id.isNullOrBlank()) {
                info = withContext(Dispatchers.IO) {
                    AdvertisingIdClient.getAdvertisingIdInfo(context)
                }

                info?.id.let {
                    AdsLogger.debug("Retrieved AAID=$it")
                    DailymotionAds.advertisingId = it
                }

                info?.isLimitAdTrackingEnabled.let {
                    AdsLogger.debug("Retrieved isLimitAdTrackingEnabled=$it")
                    DailymotionAds.isLimitAdTrackingEnabled = it
                }
            }

            // return the cached or freshly fetched info
            return info
        }
    }
}
