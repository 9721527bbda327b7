/*
 * Wraps an optional value and exposes it cast to NetworkRequest, plus a shared log tag.
 */
package app.network

import android.net.NetworkRequest
import androidx.work.Logger

data class NetworkRequestCompat(private val wrapped: Any? = null) {
    val wrapped_: NetworkRequest?
        get() = wrapped as NetworkRequest?

    companion object {
        val tag: String = Logger.tagWithPrefix("NetworkRequestCompat")
    }
}
