/*
 * Assembles the JSON body of a dev_monitor tracking event for one player view. fillEvent replaces
 * eventData with a fresh object describing the subname and timestamp, the SDK, the host app, the
 * device screen, the player, the optional video and the network type. toJson then wraps whatever
 * eventData holds in an envelope with the channel, the send time and a one-element events array.
 * Callers must run fillEvent before toJson and may add to eventData in between, because toJson
 * reads it as it is.
 */
package com.dailymotion.player.android.sdk.tracker

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import com.dailymotion.player.android.sdk.Dailymotion
import com.valvotro.entertainment.mobile.R
import org.json.JSONArray
import org.json.JSONObject

internal class EventBuilder(
    context: Context,
    val playerViewId: String,
    val playerId: String,
    val videoId: String?
) {
    val context: Context = context.applicationContext
    var eventData: JSONObject = JSONObject()

    /**
     * Each call discards the previous eventData, so anything added to it earlier is lost; it
     * returns this so the call can be chained into toJson.
     */
    fun fillEvent(subName: String, createdTs: Long): EventBuilder {
        eventData = JSONObject().apply {
            put("created_ts", createdTs)
            put("extra", JSONObject().apply { put("subname", subName) })
            put("native_sdk", JSONObject().apply {
                put("player_view_instance_id", playerViewId)
                put("is_using_ads_sdk", Dailymotion.isAdsSdkAvailable())
                put("is_using_cast_sdk", Dailymotion.isCastSdkAvailable())
                val sdkVersion = Dailymotion.version()
                put("sdk_version", sdkVersion)
                // For example, "2.1.0" gives "release-prod" and "2.1.0-snapshot" gives
                // "release-snapshot"; the check is case-sensitive, so "SNAPSHOT" counts as prod.
                put("sdk_label", "release-" + if (!sdkVersion.contains("snapshot")) "prod" else "snapshot")
                put("os_sdk_version", Build.VERSION.SDK_INT.toString())
            })
            put("app", JSONObject().apply {
                put("id", this@EventBuilder.context.packageName)
                put("is_native", true)
                put("type", "AndroidApp")
            })
            this@EventBuilder.context.resources.apply {
                val deviceType = if (getBoolean(R.bool.dm_sdk_player_android_sdk_is_tablet_device)) "tablet" else "mobile"
                val height = displayMetrics.heightPixels
                val width = displayMetrics.widthPixels
                put("device", JSONObject().apply {
                    put("type", deviceType)
                    put("height", height)
                    put("width", width)
                    put("manufacturer", Build.MANUFACTURER)
                    put("model", Build.MODEL)
                })
            }
            put("player", JSONObject().apply {
                put("api", "nativeBridge")
                put("pubtool", "androidSdk")
                put("type", "photon")
                put("settings", JSONObject().apply {
                    put("id", playerId)
                })
            })
            // With no videoId the video key is left out entirely.
            if (videoId != null) {
                put("video", JSONObject().apply {
                    put("id", videoId)
                })
            }

            // Extract effectiveConnectionType and put it in the browser json object.
            val connectivityManager =
                this@EventBuilder.context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            // With no active network, or with a type other than mobile or Wi-Fi, the value is
            // null, and org.json's put with a null value removes the key, so browser then holds
            // only os_family.
            val network = connectivityManager?.activeNetworkInfo
            val effectiveConnectionType: String? = network?.let {
                when (it.type) {
                    ConnectivityManager.TYPE_MOBILE -> "cellular"
                    ConnectivityManager.TYPE_WIFI -> "wifi"
                    else -> null
                }
            }
            put("browser", JSONObject().apply {
                put("os_family", "Android")
                put("effective_connection_type", effectiveConnectionType)
            })
        }
        return this
    }

    fun toJson(): JSONObject {
        return JSONObject().apply {
            put("channel", "player")
            put("edward", "1.1")
            // sent_ts is taken when toJson runs, so it is later than created_ts whenever
            // serialization happens after fillEvent.
            put("sent_ts", System.currentTimeMillis())
            put(
                "events", JSONArray().apply {
                    put(JSONObject().apply {
                        put("name", "dev_monitor")
                        put("version", "1.0")
                        put("data", eventData)
                    })
                }
            )
        }
    }
}
