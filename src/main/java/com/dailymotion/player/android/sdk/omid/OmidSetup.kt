/*
 * Registers the OMID error logger on the manager only when enabled; otherwise the manager is left
 * untouched.
 */
package com.dailymotion.player.android.sdk.omid

import com.dailymotion.player.android.sdk.ads.omid.OmidManager

internal class OmidSetup(val enabled: Boolean, val omidManager: OmidManager) {

    init {
        if (enabled) {
            omidManager.setErrorListener(OmidErrorLogger())
        }
    }
}
