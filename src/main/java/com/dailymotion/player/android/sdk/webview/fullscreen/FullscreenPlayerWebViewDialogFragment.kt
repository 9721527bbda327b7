package com.dailymotion.player.android.sdk.webview.fullscreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import com.dailymotion.player.android.sdk.ContainerView
import com.dailymotion.player.android.sdk.Orientation
import com.valvotro.entertainment.mobile.R
import com.dailymotion.player.android.sdk.utils.PreserveClass
import com.dailymotion.player.android.sdk.webview.bridge.EnterFullscreenMessage
import com.dailymotion.player.android.sdk.webview.bridge.ExitFullscreenMessage

@PreserveClass
internal class FullscreenPlayerWebViewDialogFragment : DialogFragment() {

    /** The currently set ContainerView for fullscreen display */
    private var containerView: ContainerView? = null

    /** Root container used to host the ContainerView */
    private var rootContainer: FrameLayout? = null

    /** Helper that manages orientation changes and state handling */
    private var orientationHelper: FullscreenOrientationHelper? = null

    /** Stores the original activity orientation before entering fullscreen */
    private var orientationBeforeFullscreen = 0

    /**
     * Adds a ContainerView to the root so it is displayed in fullscreen.
     * The ContainerView is brought to front and will fill the available space.
     */
    internal fun addContainerView(containerView: ContainerView) {
        this.containerView = containerView

        rootContainer?.apply {
            addView(containerView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)).also {
                bringChildToFront(containerView)
            }
        }
    }

    /**
     * Fades in the ContainerView (when entering fullscreen).
     */
    private fun fadeInContainerView() {
        containerView?.apply {
            alpha = 0f
            animate().alpha(1f).setDuration(300).start()
        }
    }

    /**
     * Makes the dialog fill the window and exits fullscreen when the back key is pressed.
     */
    private fun setupActivityForFullscreen() {
        dialog?.apply {
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setOnKeyListener { _, keyCode, _ ->
                if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
                    exitFullscreenDialogFragment()
                    true
                } else {
                    false
                }
            }
        }
    }

    /**
     * Resets activity state after exiting fullscreen (orientation & listeners).
     */
    private fun removeActivityFullscreenSetup() {
        orientationHelper?.disableAutoRotation()

        activity?.apply {
            requestedOrientation = orientationBeforeFullscreen
        }
    }

    /**
     * Exits fullscreen and moves the ContainerView back to its original parent.
     */
    internal fun exitFullscreenDialogFragment() {
        removeActivityFullscreenSetup()
        dismiss()

        // Get the ContainerView currently in fullscreen
        val containerView = FullscreenState.playerView?.containerView

        // Check whether the player view is set and not null
        val registeredPlayerView = FullscreenState.playerView

        if (containerView != null && registeredPlayerView != null) {
            // Get the AdContainerView from the ContainerView
            val adContainerView = containerView.getAdContainerView()

            adContainerView?.apply {
                // Show the "enter fullscreen" button before leaving the ContainerView from the Fullscreen Mode
                showEnterFullscreenButton()
            }

            (containerView.parent as? ViewGroup)?.apply {
                // Remove the ContainerView from the current parent in which it is displayed in fullscreen
                removeView(containerView)
            }

            // Reset the ContainerView to the Player View
            registeredPlayerView.registerContainerView(containerView)
        }

        // Clear the fullscreen state
        FullscreenState.fragment = null
        FullscreenState.playerView = null

        // Toggle the fullscreen flag and notify the web player
        this.containerView?.getPlayerWebView()?.controller?.apply {
            isFullscreen = !isFullscreen
            bridgeDispatcher.send(ExitFullscreenMessage())
        }
    }

    /**
     * Called when the fragment is first created.
     * Style is set to STYLE_NO_FRAME so there is no dialog frame.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, 0)

        activity?.also {
            orientationBeforeFullscreen = it.requestedOrientation // Save the original orientation
            orientationHelper = FullscreenOrientationHelper(it) // Create the orientation helper
        }
    }

    /**
     * Creates the fragment's view and initializes its content.
     * Also sets up fullscreen behavior immediately.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Set up fullscreen behaviour before inflating
        setupActivityForFullscreen()

        val view = inflater.inflate(R.layout.dm_sdk_fragment_dialog_fullscreen_player_webview, container, false)

        rootContainer = view.findViewById(R.id.rootContainer)

        // Set current fragment as dialog fragment in FullscreenState
        FullscreenState.fragment = this

        // Get the ContainerView currently linked to the player view
        val containerView = FullscreenState.playerView?.containerView
        // Get the current dialog fragment
        val fragment = FullscreenState.fragment

        if (containerView != null && fragment != null) {
            // Remove the ContainerView from the current parent if attached
            (containerView.parent as? ViewGroup)?.removeView(containerView)
            // Add the ContainerView to the fullscreen view
            fragment.addContainerView(containerView)
        }

        this.containerView?.getAdContainerView()?.apply {
            resizeVideoView() // Resize the view to force a layout recalculation with the new fullscreen dimensions.
            showExitFullscreenButton() // Show the "exit fullscreen" button
        }

        return view
    }

    /**
     * Called when the fragment becomes visible. Re-applies fullscreen setup
     * to ensure the dialog still matches the activity window.
     */
    override fun onStart() {
        super.onStart()
        setupActivityForFullscreen() // Scale the dialog to the parent activity
    }

    /**
     * Called after the view is created. If there's no saved instance,
     * this triggers the entrance animation and updates the orientation
     * depending on the fullscreen state orientation.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only on first creation, not when the fragment is recreated
        if (savedInstanceState == null) {
            // Toggle the fullscreen flag and notify the web player
            containerView?.getPlayerWebView()?.controller?.apply {
                isFullscreen = !isFullscreen // Switch to fullscreen mode
                bridgeDispatcher.send(EnterFullscreenMessage())
            }

            fadeInContainerView() // Fade in the player

            // Determine desired orientation from FullscreenState and apply it to the activity
            val initialOrientation = when (FullscreenState.orientation) {
                is Orientation.Portrait -> {
                    ScreenOrientation.PORTRAIT
                }
                is Orientation.Landscape -> {
                    ScreenOrientation.LANDSCAPE
                }
                is Orientation.ReversePortrait -> {
                    ScreenOrientation.REVERSE_PORTRAIT
                }
                is Orientation.ReverseLandscape -> {
                    ScreenOrientation.REVERSE_LANDSCAPE
                }
                else -> {
                    ScreenOrientation.LANDSCAPE
                }
            }

            activity?.apply {
                requestedOrientation = when(initialOrientation) {
                    ScreenOrientation.PORTRAIT -> {
                        android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    }

                    ScreenOrientation.LANDSCAPE -> {
                        android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    }

                    ScreenOrientation.REVERSE_PORTRAIT -> {
                        android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                    }

                    ScreenOrientation.REVERSE_LANDSCAPE -> {
                        android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                    }
                    ScreenOrientation.UNSPECIFIED -> android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                }
            }

            // Set the helper's orientations to the initial one and mark it enabled
            orientationHelper?.apply {
                currentOrientation = initialOrientation
                unlockOrientation = initialOrientation
                enabled = true
            }
        }
    }

    /**
     * Pauses auto-rotation when fragment is paused.
     */
    override fun onPause() {
        super.onPause()
        orientationHelper?.disableAutoRotation()
    }

    /**
     * Resumes auto-rotation when fragment is resumed.
     */
    override fun onResume() {
        super.onResume()
        orientationHelper?.enableAutoRotation()
    }
}
