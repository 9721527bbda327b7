/*
 * Tracker event that marks successful web player initialization.
 */
package com.dailymotion.player.android.sdk.tracker

internal class InitSuccessEvent(eventBuilder: EventBuilder) :
    TrackerEvent("native_web_player_init_success", eventBuilder)
