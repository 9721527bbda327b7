package com.dailymotion.player.android.sdk.timeout

/** The setup time out state shared by a controller's attempts. */
internal class TimeOutPolicy {
    /** Attempts that timed out in a row. */
    var timeOutCount: Int = 0
    /** The time out in seconds; -1 keeps the default. */
    var timeOutSeconds: Int = 12
    /** The latest successful setup durations. */
    var setupDurationsMillis: MutableList<Long> = ArrayList()
}
