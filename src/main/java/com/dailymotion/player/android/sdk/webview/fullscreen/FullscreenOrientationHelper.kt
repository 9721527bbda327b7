package com.dailymotion.player.android.sdk.webview.fullscreen

import androidx.fragment.app.FragmentActivity
import java.lang.ref.WeakReference

/**
 * Helper class that manages the device orientation for the fullscreen player.
 */
internal class FullscreenOrientationHelper(activity: FragmentActivity) {

    /** The orientation listener that monitors the screen orientation */
    val orientationListener: FullscreenOrientationListener

    /** Weak reference to the current activity to avoid memory leaks */
    val activityRef = WeakReference(activity)

    /** Flag that indicates whether orientation management is enabled */
    var enabled = true

    /** The current screen orientation */
    var currentOrientation = ScreenOrientation.LANDSCAPE

    /** The orientation used when unlocking */
    var unlockOrientation = ScreenOrientation.LANDSCAPE

    /**
     * Creates the orientation listener with the application context.
     */
    init {
        val appContext = activity.applicationContext
        orientationListener = FullscreenOrientationListener(this, appContext)
    }

    /**
     * Enables the orientation listener.
     */
    fun enableAutoRotation() {
        orientationListener.enable()
    }

    /**
     * Disables the orientation listener and marks orientation management as disabled.
     */
    fun disableAutoRotation() {
        orientationListener.disable()
        enabled = false
    }
}
