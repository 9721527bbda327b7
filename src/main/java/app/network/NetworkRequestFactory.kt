/*
 * Builds platform NetworkRequests from capability and transport-type arrays, optionally wrapped in
 * NetworkRequestCompat, and passes capability and transport queries through to the request.
 */
package app.network

import android.net.NetworkRequest
import androidx.work.Logger

object NetworkRequestFactory {
    @JvmStatic
    fun buildNetworkRequest(capabilities: IntArray, transportTypes: IntArray): NetworkRequest {
        val builder = NetworkRequest.Builder()
        capabilities.forEach {
            // A capability the builder rejects with IllegalArgumentException is logged and
            // skipped, so the remaining ones are still added.
            try {
                builder.addCapability(it)
            }
            catch (exception: IllegalArgumentException) {
                Logger.get().warning(NetworkRequestCompat.tag, "Ignoring adding capability '$it'", exception)
            }
        }
        // Transport types have no such guard, so an exception from addTransportType reaches the
        // caller.
        transportTypes.forEach {
            builder.addTransportType(it)
        }
        return builder.build()
    }

    fun buildRequestCompat(capabilities: IntArray, transportTypes: IntArray) =
        NetworkRequestCompat(buildNetworkRequest(capabilities, transportTypes))

    fun hasCapability(request: NetworkRequest, networkCapability: Int) = request.hasCapability(networkCapability)

    fun hasTransport(request: NetworkRequest, transportType: Int) = request.hasTransport(transportType)

}
