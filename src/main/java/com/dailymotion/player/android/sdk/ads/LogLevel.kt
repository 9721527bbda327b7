/*
 * Closed set of singleton log levels that AdsLogger checks by set membership; None mutes it and
 * All enables both outputs.
 */
package com.dailymotion.player.android.sdk.ads

import com.dailymotion.player.android.sdk.ads.utils.PublicApi

@PublicApi
sealed class LogLevel {
    @PublicApi
    object None : LogLevel()

    @PublicApi
    object All : LogLevel()

    @PublicApi
    object Error : LogLevel()

    @PublicApi
    object Info : LogLevel()

    @PublicApi
    object Warning : LogLevel()

    @PublicApi
    object Debug : LogLevel()
}
