/*
 * Describes one HTTP call: its method, the headers to add, and an optional body.
 */
package net

data class NetworkRequest2 (val type: HttpMethod, val headers: Map<String, String>, val data: String?) {
    override fun toString(): String {
        return "NetworkRequest(type=$type, headers=$headers, data=$data)"
    }
}
