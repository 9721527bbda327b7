/*
 * Reads back the capability and transport-type arrays held by a NetworkRequest, returning the
 * platform arrays.
 */
package app.network

import android.net.NetworkRequest

object NetworkRequestInspector {
    fun getCapabilities(request: NetworkRequest): IntArray {
        return request.capabilities
    }

    fun getTransportTypes(request: NetworkRequest): IntArray {
        return request.transportTypes
    }
}
