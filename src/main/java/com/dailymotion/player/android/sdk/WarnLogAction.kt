/*
 * Writes each received string to the Android log at warning level under the stored tag.
 */
package com.dailymotion.player.android.sdk

import android.util.Log

internal class WarnLogAction(private val tag: String, private val message: String): (String) -> Unit {
    override fun invoke(it: String) {
        Log.w(tag, it)
    }

}
