/*
 * Sends one HTTPS request and returns the status and body as a NetworkResponse. I/O errors and a
 * failed cast become status-500 responses. openConnection adds Firebase Performance monitoring to
 * the connection and is open, so subclasses can supply a different connection. open then sets the
 * method and headers, writes any body, and reads the reply as UTF-8 text.
 */
package net

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.IOException
import java.net.URL
import javax.net.ssl.HttpsURLConnection

internal open class HttpsRequestExecutor : HttpConnector {
    override fun open(url: URL, request: NetworkRequest2): NetworkResponse {
        return try {
            val httpsConnection = openConnection(url)
            httpsConnection.requestMethod = toHttpMethod(request.type)
            httpsConnection.setRequestProperty("Accept", "application/json")
            // addRequestProperty adds a value without overwriting, so a caller's Accept header
            // sits beside the JSON one.
            request.headers.forEach { (key, value) ->
                httpsConnection.addRequestProperty(key, value)
            }
            // A null body skips output. doOutput must be true before outputStream is obtained.
            request.data?.let { data ->
                httpsConnection.doOutput = true
                httpsConnection.outputStream.use {
                    it.write(data.toByteArray(Charsets.UTF_8))
                }
            }
            // Reading responseCode sends the request if it has not been sent yet, so connection
            // IOExceptions often surface here.
            val statusCode = httpsConnection.responseCode
            val stream = if (HttpConnector.statusCheck.isSuccessful(statusCode)) {
                httpsConnection.inputStream
            } else {
                httpsConnection.errorStream
            }
            // A body that cannot be read yields an empty string
            val responseData = runCatching {
                stream.bufferedReader(Charsets.UTF_8).use {
                    it.readText()
                }
            }.getOrDefault("")
            NetworkResponse(statusCode, responseData)
        } catch (ioException: IOException) {
            NetworkResponse(500)
        } catch (castException: ClassCastException) {
            // A non-HTTPS URL yields a plain connection, so the cast in openConnection fails and
            // is caught here.
            NetworkResponse(500, "HTTPS connection not available")
        }
    }

    open fun openConnection(url: URL): HttpsURLConnection {
        return FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpsURLConnection
    }

    fun toHttpMethod(method: HttpMethod): String {
        return when (method) {
            // The when has no else, so each new HttpMethod value needs its own branch here.
            HttpMethod.GET -> "GET"
            HttpMethod.POST -> "POST"
        }
    }
}
