/*
 * Logs each OMID error reported by OmidManager as one multi-line error entry holding the error
 * text, the exception's localized message and the optional debug string.
 */
package com.dailymotion.player.android.sdk.omid

import com.dailymotion.player.android.sdk.Logger
import com.dailymotion.player.android.sdk.ads.omid.OmidManager

internal class OmidErrorLogger : OmidManager.OmidErrorListener {
    override fun onOmidError(error: String, exception: Exception, debug: String?) {
        Logger.logError(
            buildString {
                append("==> Omid error: { ")
                append("error=$error")
                append("\n")
                append("  exception=${exception.localizedMessage}")
                append("\n")
                // A null debug value is printed as the text "null".
                append("  debug=$debug")
                append("\n")
                append("}")
            }
        )
    }
}
