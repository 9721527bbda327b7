package com.dailymotion.player.android.sdk.utils

/** Marks a class that shrinking must keep (it is created by name). */
annotation class PreserveClass
