package com.dailymotion.player.android.sdk.ads.ima

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.valvotro.entertainment.mobile.R
import com.dailymotion.player.android.sdk.ads.utils.PublicApi
import java.util.concurrent.TimeUnit

/**
 * Custom ConstraintLayout to display ad controls. It displays a Play/Pause button,
 * a Mute/Unmute button, an Enter/Exit Fullscreen button, a Countdown text, and a progress bar.
 * It also displays the current ad pod number and the total number of ad pods.
 */
@PublicApi
class AdControlsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    /*
    *******************************************************************************************
    * Callback listening to button clicks
    *******************************************************************************************
    */

    private var callback: Callback? = null

    /*
    *******************************************************************************************
    * Views
    *******************************************************************************************
    */

    public var playPauseButton: ImageButton? = null
    public var toggleSoundButton: ImageButton? = null
    public var toggleFullscreenButton: ImageButton? = null
    public var countdownTextView: TextView? = null
    public var adPodTextView: TextView? = null
    public var progressBar: ProgressBar? = null

    /**
     * Each flag records which icon is currently shown, not the player state: true means the Play,
     * Muted or Enter Fullscreen icon is up. Before initialize() runs, all three are false.
     */
    private var isPlayButton = false
    private var isMutedButton = false
    private var isFullscreenButton = false

    /*
    *******************************************************************************************
    * Initialize views
    *******************************************************************************************
    */

    init {
        // The layout is attached to this view here, so it must run before initializeLayout() looks
        // up the child views by id.
        LayoutInflater.from(context).inflate(R.layout.dm_sdk_ads_controls_view, this, true)
        // Transparent so anything drawn behind the controls stays visible.
        setBackgroundColor(Color.TRANSPARENT)
        initializeLayout()
    }

    private fun initializeLayout() {
        // A missing id leaves the field null. Every later use is null-safe, so that control is
        // skipped rather than crashing.
        playPauseButton = findViewById(R.id.playPauseButton)
        // Clicks are ignored until initialize() supplies a callback. The event sent follows the
        // icon shown: the Play icon reports a play click.
        playPauseButton?.setOnClickListener {
            if (isPlayButton) {
                callback?.onPlayButtonClick()
            } else {
                callback?.onPauseButtonClick()
            }
        }

        toggleSoundButton = findViewById(R.id.toggleMuteButton)
        toggleSoundButton?.setOnClickListener {
            // While the muted icon is shown (isMutedButton true), a click reports
            // onMutedButtonClick, not onUnMuteButtonClick.
            if (isMutedButton) {
                callback?.onMutedButtonClick()
            } else {
                callback?.onUnMuteButtonClick()
            }
        }

        toggleFullscreenButton = findViewById(R.id.toggleFullscreenButton)
        toggleFullscreenButton?.setOnClickListener {
            // While the Enter Fullscreen icon is shown, a click reports
            // onFullscreenEnterButtonClick.
            if (isFullscreenButton) {
                callback?.onFullscreenEnterButtonClick()
            } else {
                callback?.onFullscreenExitButtonClick()
            }
        }

        countdownTextView = findViewById(R.id.countdownTextView)
        adPodTextView = findViewById(R.id.adPodTextView)
        progressBar = findViewById(R.id.progressBar)
    }

    /*
    *******************************************************************************************
    * Callback
    *******************************************************************************************
    */

    /**
     * This callback is invoked when the user click on the different buttons in the view.
     */
    @PublicApi
    interface Callback {

        /**
         * User clicks on the play/resume ad playback button
         */
        fun onPlayButtonClick()

        /**
         * User clicks on the pause ad playback button
         */
        fun onPauseButtonClick()

        /**
         * User clicks on the mute ad playback button
         */
        fun onMutedButtonClick()

        /**
         * User clicks on the unmute ad playback button
         */
        fun onUnMuteButtonClick()

        /**
         * User clicks on the enter fullscreen button
         */
        fun onFullscreenEnterButtonClick()

        /**
         * User clicks on the exit fullscreen button
         */
        fun onFullscreenExitButtonClick()
    }

    /*
    *******************************************************************************************
    * Public APIs
    *******************************************************************************************
    */

    /**
     * Sets the callback and the initial state of the buttons.
     *
     * @param isPlayButton Display the Play button if this is true, display Pause button otherwise
     * @param isMutedButton If true, display the Mute button, display Unmute button otherwise.
     * @param isFullscreenButton If true, display the Enter Fullscreen button, display Exit Fullscreen
     * otherwise.
     * @param callback Callback listening to clicks made on the different buttons available in the view
     */
    fun initialize(isPlayButton: Boolean, isMutedButton: Boolean, isFullscreenButton: Boolean, callback: Callback) {
        // Callback set here
        this.callback = callback

        // Set play/pause button
        this.isPlayButton = isPlayButton
        // Each flag is applied to its icon immediately. Calling initialize() again replaces the
        // callback and resets all three icons.
        updatePlayPauseButtonView()

        // Set mute button
        this.isMutedButton = isMutedButton
        updateToggleSoundButtonView()

        // Set fullscreen button
        this.isFullscreenButton = isFullscreenButton
        updateToggleFullscreenView()
    }

    /**
     * Set the current remaining time displayed in the Countdown text view.
     *
     * The remaining time is passed as two-digit minutes and seconds.
     *
     * @param position The current playback position in milliseconds
     * @param duration The total ad duration in milliseconds
     */
    fun setCountdownText(position: Long, duration: Long) {
        // Both values are truncated to whole seconds separately. For position 12,500 ms and
        // duration 30,000 ms the result is 30 - 12 = 18 s, so minutes "00" and seconds "18".
        val positionInSeconds = TimeUnit.MILLISECONDS.toSeconds(position)
        val remainingTimeInSeconds = TimeUnit.MILLISECONDS.toSeconds(duration) - positionInSeconds
        // Minutes are not capped: 6,000 s remaining gives "100". If position passes duration, the
        // remainder is negative, and -1 s is shown as seconds "-1".
        val minutes: Long = remainingTimeInSeconds / 60
        val seconds: Long = remainingTimeInSeconds % 60
        countdownTextView?.text = context.getString(
            R.string.dm_sdk_ads_countdown_text_format,
            "%02d".format(minutes),
            "%02d".format(seconds)
        )
    }

    /**
     * Update the play/pause button by setting the [isPlayButton] to true.
     *
     * This method makes the Play button visible.
     */
    fun showPlayButton() {
        // Flag and icon only change together through the update methods, so they stay in step.
        isPlayButton = true
        updatePlayPauseButtonView()
    }

    /**
     * Update the play/pause button by setting the [isPlayButton] to false.
     *
     * This method makes the Pause button visible.
     */
    fun showPauseButton() {
        isPlayButton = false
        updatePlayPauseButtonView()
    }

    /**
     * Update the toggle fullscreen button by setting the [isFullscreenButton] to true.
     *
     * This method makes the Enter Fullscreen button visible.
     */
    fun showEnterFullscreenButton() {
        isFullscreenButton = true
        updateToggleFullscreenView()
    }

    /**
     * Update the toggle fullscreen button by setting the [isFullscreenButton] to false.
     *
     * This method makes the Exit Fullscreen button visible.
     */
    fun showExitFullscreenButton() {
        isFullscreenButton = false
        updateToggleFullscreenView()
    }

    /**
     * Update the sound button by setting the [isMutedButton] to true.
     *
     * This method makes the Mute button visible.
     */
    fun showMutedButton() {
        isMutedButton = true
        updateToggleSoundButtonView()
    }

    /**
     * Update the sound button by setting the [isMutedButton] to false.
     *
     * This method makes the Unmute button visible.
     */
    fun showUnMuteButton() {
        isMutedButton = false
        updateToggleSoundButtonView()
    }

    /**
     * Update the current progress of the progress bar.
     *
     * @param progress The current playback position in milliseconds
     * @param max The ad duration in milliseconds
     */
    fun setProgress(progress: Int, max: Int) {
        // Max is set first because ProgressBar clamps progress to the current max. Setting
        // progress before a larger max would cut it short.
        progressBar?.max = max
        progressBar?.progress = progress
    }

    /**
     * A method to update the progress bar and the countdown
     */
    fun updateProgressAndCountDownText(position: Int, duration: Int) {
        // Both values are in milliseconds. They are widened to Long for the countdown, so bar and
        // text always use the same position and duration.
        setProgress(position, duration)
        setCountdownText(position.toLong(), duration.toLong())
    }

    /**
     * A method that sets the text of the ad pod text view.
     */
    fun setAdPod(adPodIndex: Int, adPodCount: Int) {
        // Index and count are passed to the format string as given. Whether the index starts at 0
        // or 1 is up to the caller.
        adPodTextView?.text = context.getString(
            R.string.dm_sdk_ads_pod_text_format,
            adPodIndex,
            adPodCount
        )
    }

    /*
    *******************************************************************************************
    * Private method to update the different buttons
    *******************************************************************************************
    */

    private fun updatePlayPauseButtonView() {
        // These updaters are the only places the icons are set, keeping each icon tied to its
        // flag.
        if (isPlayButton) {
            setPlayButton()
        } else {
            setPauseButton()
        }
    }

    private fun updateToggleSoundButtonView() {
        if (isMutedButton) {
            setMutedButton()
        } else {
            setUnmuteButton()
        }
    }

    private fun updateToggleFullscreenView() {
        if (isFullscreenButton) {
            setEnterFullscreenButton()
        } else {
            setExitFullscreenButton()
        }
    }

    /*
    *******************************************************************************************
    * Private methods to toggle the different button views based on their states
    *******************************************************************************************
    */

    private fun setPlayButton() {
        playPauseButton?.setImageResource(R.drawable.dm_sdk_ads_ic_play)
    }

    private fun setPauseButton() {
        playPauseButton?.setImageResource(R.drawable.dm_sdk_ads_ic_pause)
    }

    private fun setMutedButton() {
        toggleSoundButton?.setImageResource(R.drawable.dm_sdk_ads_ic_volume_muted)
    }

    private fun setUnmuteButton() {
        toggleSoundButton?.setImageResource(R.drawable.dm_sdk_ads_ic_volume)
    }

    private fun setEnterFullscreenButton() {
        toggleFullscreenButton?.setImageResource(R.drawable.dm_sdk_ads_ic_fullscreen_enter)
    }

    private fun setExitFullscreenButton() {
        toggleFullscreenButton?.setImageResource(R.drawable.dm_sdk_ads_ic_fullscreen_exit)
    }
}
