/*
 * Posts one JSON payload to a fixed HTTPS URL on the IO dispatcher and returns a TrackerError, or
 * null on success. It opens the connection, writes the payload and then reads the response code. A
 * 200 whose JSON body has status "ok" counts as success. A write failure, any other code, a status
 * other than "ok" or an unreadable body each yield an error and a warning log. The player view id
 * read back from the payload serves only to label the log lines.
 */
package com.dailymotion.player.android.sdk.tracker

import com.dailymotion.player.android.sdk.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URL
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection
import org.json.JSONObject

/**
 * Player performances tracker helper class
 *
 * It manages APIs calls to the tracking endpoint.
 *
 * /!\ **This component is for internal-use only.**
 *
 * @param urlString URL of the tracking endpoint
 */
internal class EventEndpoint(private val urlString: String) {

    /**
     * Sends the event to the tracking endpoint one time.
     *
     * @param eventPayload the payload of the event
     * @param eventName name of the event
     *
     * @return an error in case any error caught (null otherwise).
     */
    suspend fun sendEvent(
        eventPayload: JSONObject,
        eventName: String,
    ): TrackerError? = withContext(Dispatchers.IO) {
        // When the payload lacks the expected path, this reads "PlayerView@null".
        val playerViewInstanceId = "PlayerView@" + getPlayerViewInstanceId(eventPayload)
        var error: TrackerError? = null
        val request = (URL(urlString).openConnection() as HttpsURLConnection).apply {
            requestMethod = "POST"
            doOutput = true
            // Eight seconds becomes 8000 ms, and it applies to the connect phase only.
            connectTimeout = TimeUnit.SECONDS.toMillis(8L).toInt()
            setRequestProperty("Accept", "*/*")
            setRequestProperty("Content-Type", "application/json")
        }

        // A write failure returns its error at once, before any response code is read.
        try {
            request.outputStream.use { os ->
                os.bufferedWriter().use { osw ->
                    osw.write(eventPayload.toString())
                }
            }
        } catch (e: Exception) {
            val errorMessage = buildString {
                append("Exception caught while writing tracking payload: ")
                append(e.localizedMessage)
            }
            Logger.logWarning(
                errorMessage,
                "dm_android_sdk_tracker"
            )
            error = TrackerError(e.localizedMessage, null)
            return@withContext error
        }

        // Check HTTPS response code according the request result
        when (val code = request.responseCode) {
            // Reading responseCode sends the request and can throw, and that exception leaves this
            // method uncaught; only exactly 200 reaches this branch.
            HttpsURLConnection.HTTP_OK -> {
                try {
                    val response =
                        JSONObject(request.inputStream.bufferedReader().readText())
                    // optString gives an empty string when status is absent, so a missing status
                    // counts as an error; in the same way optInt gives 0 for a missing error_code.
                    val status = response.optString("status")
                    if (status != "ok") {
                        // JSON error response
                        val errorCode = response.optInt("error_code")
                        val logMessage = buildString {
                            append(playerViewInstanceId)
                            append(" ")
                            append(eventName)
                            append(": ")
                            append("error($errorCode)")
                        }
                        Logger.logWarning(
                            logMessage,
                            "dm_android_sdk_tracker"
                        )
                        error = TrackerError(status, errorCode)
                    } else {
                        //everything OK
                        val logMessage = buildString {
                            append(playerViewInstanceId)
                            append(" ")
                            append(eventName)
                            append(": ")
                            append("success")
                        }
                        Logger.logInfo(
                            logMessage,
                            "dm_android_sdk_tracker"
                        )
                    }
                } catch (e: Exception) {
                    val errorMessage = buildString {
                        append("Exception caught while sending tracking request: ")
                        append(e.localizedMessage)
                    }
                    Logger.logWarning(
                        errorMessage,
                        "dm_android_sdk_tracker"
                    )
                    // A body that is not valid JSON ends up here, with a null code.
                    error = TrackerError(e.localizedMessage, null)
                } finally {
                    request.disconnect()
                }
            }

            else -> { //http error response
                val logMessage = buildString {
                    append(playerViewInstanceId)
                    append(" ")
                    append(eventName)
                    append(": ")
                    append("http error (")
                    append(code)
                    append(")")
                }
                Logger.logWarning(logMessage, "dm_android_sdk_tracker")
                error = TrackerError("Http error", code)
            }
        }
        // Stays null only when the response was 200 with status "ok".
        error
    }

    // Reads the player view instance id back from the payload, "null" when it is missing.
    private fun getPlayerViewInstanceId(eventPayload: JSONObject): String = try {
        (eventPayload.getJSONArray("events").get(0) as JSONObject)
            .getJSONObject("data")
            .getJSONObject("native_sdk")
            .getString("player_view_instance_id")
    } catch (e: Exception) {
        "null"
    }
}
