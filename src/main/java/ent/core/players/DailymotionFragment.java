/*
 * Video fragment that builds a player through the SDK, embeds it in the layout's player container
 * and relays its events to the VideoFragment playback hooks and media session. onViewCreated takes
 * the start position from the arguments or the saved state and asks the SDK for a player;
 * PlayerSetupCallback attaches it, and onPlayerCriticalPathReady stores it in playerView for
 * playback control. Fullscreen moves the player view between the container and the activity's
 * content view and tells a FullscreenListener host. The position is tracked from time events and
 * saved on recreation, and the player is paused, resumed and released along with the fragment's
 * lifecycle.
 */
package ent.core.players;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.valvotro.entertainment.mobile.R;

import com.dailymotion.player.android.sdk.Dailymotion;
import com.dailymotion.player.android.sdk.Orientation;
import com.dailymotion.player.android.sdk.PlayerParameters;
import com.dailymotion.player.android.sdk.PlayerView;
import com.dailymotion.player.android.sdk.ScaleMode;
import com.dailymotion.player.android.sdk.ads.ima.AdContainerView;
import com.dailymotion.player.android.sdk.listeners.PlayerListener;
import com.dailymotion.player.android.sdk.listeners.VideoListener;
import com.dailymotion.player.android.sdk.webview.error.PlayerError;
import com.dailymotion.player.android.sdk.webview.events.PlayerEvent;

import app.dialog.ErrorDialogFragment;

import timber.log.Timber;

import java.util.List;

import app.player.FullscreenListener;

public class DailymotionFragment extends VideoFragment {

    /**
     * Host activity when it implements FullscreenListener, set in onAttach and cleared in
     * onDetach; when null, the player's fullscreen button is hidden.
     */
    public FullscreenListener listener;
    public PlayerView playerView;
    /**
     * Last time reported by onVideoTimeChange; 0 means none has been reported yet. It is saved
     * across recreation as the restart point, startPosition while it is 0.
     */
    public int playbackPosition;
    /**
     * Position the player was created with, taken from the START_TIME argument or from the saved
     * state.
     */
    public int startPosition;

    /**
     * Player added to the container by PlayerSetupCallback, released with the view.
     */
    private PlayerView attachedPlayer;

    /**
     * Any result from the error dialog finishes the host activity.
     */
    private void onErrorDialogResult(String requestKey, Bundle result) {
        requireActivity().finish();
    }

    /**
     * Receives the outcome of createPlayer from onViewCreated.
     */
    public class PlayerSetupCallback implements Dailymotion.PlayerSetupListener {
        @Override
        public void onPlayerSetupSuccess(PlayerView player) {
            final View view = getView();
            // Setup can finish after the view is destroyed; nothing is attached then.
            if (view == null) {
                return;
            }
            //noinspection ConstantConditions
            final ViewGroup container = view.findViewById(R.id.video_player_container);
            container.addView(player, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Kept so that onDestroyView can release a player that never reached
            // onPlayerCriticalPathReady.
            attachedPlayer = player;
            // The chrome client routes the page's console output to the on-screen log and supplies
            // the video poster.
            player.getPlayerWebView$sdk_release().setWebChromeClient(new VideoChromeClient());
        }

        @Override
        public void onPlayerSetupFailed(PlayerError error) {
            Timber.e(error.toString());
            // The dialog is shown from onResume; if the fragment is already resumed, the newly
            // added observer receives onResume at once, otherwise it waits for the next resume.
            getLifecycle().addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onResume(@NonNull LifecycleOwner owner) {
                    // Removed first so that each failure shows its dialog only once.
                    owner.getLifecycle().removeObserver(this);
                    final FragmentManager fm = getChildFragmentManager();
                    // An earlier error dialog under the same tag is dismissed, so only the new one
                    // stays on screen.
                    final Fragment f = fm.findFragmentByTag("ent_ErrorDialog");
                    if (f != null) {
                        fm.clearFragmentResultListener("ent.key.ERROR_DIALOG");
                        ((DialogFragment) f).dismiss();
                        fm.setFragmentResultListener("ent.key.ERROR_DIALOG", owner, this::onDialogResult);
                    }
                    ErrorDialogFragment.createWithMessage(error.toString()).show(fm, "ent_ErrorDialog");
                }

                public final void onDialogResult(String requestKey, Bundle result) {
                    requireActivity().finish();
                }
            });
        }
    }

    /**
     * Player-level SDK callbacks; the ones with empty bodies are ignored.
     */
    public class PlayerEventListener implements PlayerListener {
        @Override
        public void onFullscreenRequested(@Nullable DialogFragment dialog) {
            // Callbacks can arrive once the fragment is destroyed; every handler that touches
            // views or the activity returns early when the lifecycle is below CREATED.
            if (!isLifecycleReady()) {
                return;
            }
            try {
                // Detaches the view from its current parent; an exception here, for example when
                // it has no parent, is ignored and the view is added again below.
                final ViewGroup parent = (ViewGroup) playerView.getParent();
                parent.removeView(playerView);
            } catch (Exception ignored) {
            }
            // MOVE THE PLAYER UP TO THE ACTIVITY'S CONTENT VIEW SO IT IS DRAWN ABOVE THE REST OF THE LAYOUT
            ViewGroup group = (ViewGroup) requireView();
            // Assumes the fragment's view lies inside the activity's content view, which ends the
            // walk.
            while (group.getId() != android.R.id.content) {
                group = (ViewGroup) group.getParent();
            }
            group.addView(playerView);
            listener.onEnterFullscreen();
            // Called after the move so that the player sees its new parent.
            playerView.notifyFullscreenChanged();
        }

        @Override
        public void onFullscreenExit(@NonNull PlayerView player) {
            if (!isLifecycleReady()) {
                return;
            }
            // Reverse of onFullscreenRequested: the player leaves the content view and refills the
            // fragment's container.
            final ViewGroup parentVg = (ViewGroup) player.getParent();
            parentVg.removeView(player);
            //noinspection ConstantConditions
            ((ViewGroup) requireView().findViewById(R.id.video_player_container))
                    .addView(player, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onExitFullscreen();
            player.notifyFullscreenChanged();
        }

        @Override
        public void onPlayerCriticalPathReady(@NonNull PlayerView player) {
            Timber.d("onPlayerCriticalPathReady()");
            if (!isLifecycleReady()) {
                return;
            }
            if (listener == null) {
                // FULLSCREEN NOT SUPPORTED; HIDE THE ENTER FULLSCREEN BUTTON
                player.getPlayerWebView$sdk_release().evaluateJavascript("let style = document.createElement('style');style.innerText = '.fullscreen_toggle_button {display: none !important}';document.head.appendChild(style);", null);
            }
            // playerView is set here for playback. Until then, play(), pause() and the pause/resume
            // forwarding do nothing.
            playerView = player;
            // Reports the start to the host and activates the media session.
            startPlayback();
            // Autoplay starts only now, once the player is ready and stored.
            if (requireArguments().getBoolean("ent.arg.AUTOPLAY")) {
                player.play();
            }
        }

        @Override
        public void onPlayerStart(@NonNull PlayerView playerView) {
        }

        @Override
        public void onPlayerEnd(@NonNull PlayerView playerView) {
        }

        @Override
        public void onPlayerVideoChange(@NonNull PlayerView playerView, @NonNull PlayerEvent.VideoChange event) {
        }

        @Override
        public void onPlayerScaleModeChange(@NonNull PlayerView playerView, @NonNull String scaleMode) {
        }

        @Override
        public void onPlayerError(@NonNull PlayerView playerView, @NonNull PlayerError error) {
        }

        @Override
        public void onPlayerPlaybackSpeedChange(@NonNull PlayerView playerView, @NonNull PlayerEvent.PlaybackSpeedChange event) {
        }

        @Override
        public void onPlayerVolumeChange(@NonNull PlayerView playerView, long volume, boolean mute) {
        }

        @Override
        public void onPlayerPlaybackPermission(@NonNull PlayerView playerView, @NonNull PlayerEvent.PlaybackPermission playbackPermission) {
        }
    }

    /**
     * Console output from the player page reaches the on-screen log.
     */
    public class VideoChromeClient extends WebChromeClient {
        @Nullable
        @Override
        public Bitmap getDefaultVideoPoster() {
            // A new ARGB bitmap is zero-filled, so the poster is a single transparent pixel.
            return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }

        @Override
        public void onConsoleMessage(String message, int lineNumber, String sourceID) {
            // Dropped by appendConsoleMessage unless player logging is enabled.
            appendConsoleMessage(message, lineNumber, sourceID);
        }
    }

    /**
     * Video-level callbacks mapped onto the VideoFragment hooks.
     */
    public class VideoEventListener implements VideoListener {
        /**
         * First non-zero duration reported, or 0 until one is known.
         */
        public int lastDuration = 0;

        @Override
        public void onVideoDurationChange(@NonNull PlayerView playerView, long duration) {
            Timber.d("onVideoDurationChange(%d)", duration);
            // Only the first non-zero duration reports a start; for example, reports of 0 and then
            // 300 call startPlaybackAt(300) once, and later changes are ignored.
            if (lastDuration == 0) {
                if (!isLifecycleReady()) {
                    return;
                }
                lastDuration = (int) duration;
                startPlaybackAt(lastDuration);
            }
        }

        @Override
        public void onVideoTimeChange(@NonNull PlayerView playerView, long time) {
            // The first time report marks the resume: with playbackPosition 0, a report of 42
            // calls resumePlayback(42) and then stores 42, so later reports only update the
            // position. A report of 0 keeps the position at 0, so the next report resumes again.
            if (playbackPosition == 0 && isLifecycleReady()) {
                resumePlayback((int) time);
            }
            playbackPosition = (int) time;
        }

        @Override
        public void onVideoEnd(@NonNull PlayerView playerView) {
            Timber.d("onVideoEnd");
            if (!isLifecycleReady()) {
                return;
            }
            onVideoEnded();
        }

        @Override
        public void onVideoPause(@NonNull PlayerView view) {
            Timber.d("onVideoPause");
            if (!isLifecycleReady()) {
                return;
            }
            // Reports the last time seen, because the pause event itself carries no position.
            pausePlayback(playbackPosition);
        }

        @Override
        public void onVideoStart(@NonNull PlayerView playerView) {
            Timber.d("onVideoStart");
            // Before the duration is known, onVideoDurationChange reports the start instead.
            if (lastDuration > 0) {
                if (!isLifecycleReady()) {
                    return;
                }
                startPlaybackAt(lastDuration);
            }
        }

        @Override
        public void onVideoPlaying(@NonNull PlayerView playerView) {
            Timber.d("onVideoPlaying");
            // Once any time has been reported, playing resumes from it; before that,
            // onVideoTimeChange reports the resume.
            if (playbackPosition > 0) {
                if (!isLifecycleReady()) {
                    return;
                }
                resumePlayback(playbackPosition);
            }
        }

        @Override
        public void onVideoProgress(@NonNull PlayerView playerView, long progress) {
        }

        @Override
        public void onVideoPlay(@NonNull PlayerView playerView) {
        }

        @Override
        public void onVideoSeekStart(@NonNull PlayerView playerView, long time) {
        }

        @Override
        public void onVideoSeekEnd(@NonNull PlayerView playerView, long time) {
        }

        @Override
        public void onVideoSubtitlesReady(@NonNull PlayerView playerView, @NonNull List<String> subtitles) {
        }

        @Override
        public void onVideoSubtitlesChange(@NonNull PlayerView playerView, @NonNull String language) {
        }

        @Override
        public void onVideoQualitiesReady(@NonNull PlayerView playerView, @NonNull List<String> qualities) {
        }

        @Override
        public void onVideoQualityChange(@NonNull PlayerView playerView, @NonNull String quality) {
        }

        @Override
        public void onVideoBuffering(@NonNull PlayerView playerView) {
        }
    }

    @NonNull
    public static DailymotionFragment newInstance(String videoId, String adsParameter, boolean autoplay, int startTime) {
        Timber.d("Dailymotion ID: %s", videoId);
        final DailymotionFragment fragment = new DailymotionFragment();
        final Bundle args = new Bundle(4);
        args.putString("ent.arg.VIDEO_ID", videoId);
        args.putString("ent.arg.ADS_PARAM", adsParameter);
        args.putBoolean("ent.arg.AUTOPLAY", autoplay);
        args.putInt("ent.arg.START_TIME", startTime);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void play() {
        // Does nothing until onPlayerCriticalPathReady has stored the player.
        if (playerView != null) {
            playerView.play();
        }
    }

    @SuppressWarnings("SameParameterValue")
    public boolean isLifecycleReady() {
        // True from CREATED through RESUMED; false before onCreate and once the fragment is
        // destroyed.
        return getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof FullscreenListener) {
            listener = (FullscreenListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bound to this fragment's lifecycle, so results from the error dialog in the child
        // manager reach onErrorDialogResult.
        getChildFragmentManager().setFragmentResultListener("ent.key.ERROR_DIALOG", this, this::onErrorDialogResult);
    }

    @Override
    public void onDestroyView() {
        // A player that was attached but never became ready leaves playerView null, so the
        // attached one is released instead.
        if (playerView == null) {
            playerView = attachedPlayer;
        }
        attachedPlayer = null;
        if (playerView != null) {
            // The ad container and the web view are released before the player itself.
            final AdContainerView adView = playerView.getAdContainerView$sdk_release();
            if (adView != null) {
                adView.release$ads_release();
            }
            final WebView webView = playerView.getPlayerWebView$sdk_release();
            if (webView != null) {
                webView.destroy();
            }
            playerView.destroy();
            playerView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a player that has become ready is paused; the ad container is paused together with
        // the web view.
        if (playerView != null) {
            final AdContainerView adView = playerView.getAdContainerView$sdk_release();
            if (adView != null) {
                adView.pause();
            }
            final WebView webView = playerView.getPlayerWebView$sdk_release();
            if (webView != null) {
                webView.onPause();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (playerView != null) {
            // Only the web view is resumed here.
            final WebView webView = playerView.getPlayerWebView$sdk_release();
            if (webView != null) {
                webView.onResume();
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Example: start 30 with no time reports saves 30; after a report of 95 it saves 95.
        outState.putInt("ent.state.START_POSITION", playbackPosition != 0 ? playbackPosition : startPosition);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fresh creation uses the START_TIME argument; recreation uses the saved position.
        if (savedInstanceState == null) {
            final Bundle args = requireArguments();
            startPosition = args.getInt("ent.arg.START_TIME");
        } else {
            startPosition = savedInstanceState.getInt("ent.state.START_POSITION");
        }
        // The player is built asynchronously: PlayerSetupCallback attaches it and the two
        // listeners drive playback. The parameters carry fit scaling, the start position and
        // landscape orientation.
        Dailymotion.INSTANCE.createPlayer(
                requireContext(),
                "YOUR_PLAYER_ID",
                requireArguments().getString("ent.arg.VIDEO_ID"),
                null,
                new PlayerParameters(
                        null,
                        ScaleMode.Fit.INSTANCE,
                        false,
                        startPosition,
                        false,
                        true,
                        Orientation.Landscape.INSTANCE
                ),
                new PlayerEventListener(),
                new VideoEventListener(),
                null,
                new PlayerSetupCallback()
        );
        // The setting is static and applies to every WebView in the process.
        WebView.setWebContentsDebuggingEnabled(false);
    }

    @Override
    public void pause() {
        // Does nothing until the player is stored in onPlayerCriticalPathReady.
        if (playerView != null) {
            playerView.pause();
        }
    }
}
