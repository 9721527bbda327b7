/*
 * Tracker event that marks the start of web player initialization.
 */
package com.dailymotion.player.android.sdk.tracker

internal class InitStartEvent(eventBuilder: EventBuilder) :
    TrackerEvent("native_web_player_init_start", eventBuilder)
