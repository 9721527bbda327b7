/*
 * Writes each received string to the Android log at error level under the stored tag.
 */
package com.dailymotion.player.android.sdk

import android.util.Log

internal class ErrorLogAction(private val tag: String, private val message: String): (String) -> Unit {
    override fun invoke(it: String) {
        Log.e(tag, it)
    }
}
