/*
 * Holds an HTTP status code and body text, which is empty by default.
 */
package net

data class NetworkResponse(val code: Int, val data: String = "")
