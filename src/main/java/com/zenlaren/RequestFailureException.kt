/*
 * Declares an exception that stores an Int in a and passes its optional message to UID2Exception.
 */
package com.zenlaren

class RequestFailureException(val a: Int, message: String? = null) : UID2Exception(message)
