// Stand-in for the Dailymotion player SDK (its web player is not served here): the members the app calls.
// A plain FrameLayout: play/pause/seekTo/loadContent record their state and tell the listeners; the first play
// waits for the preroll (the SDK copy's IMA side), and the fullscreen button goes through the SDK's toggle action.
// Once the content plays, it reports as the web player does: the duration read from its video service
// (https://api.player.example/video/<video>.json, {"duration":SECONDS}), the start, the time each second of the
// device clock (the main looper), and the end at the duration.
package com.dailymotion.player.android.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.dailymotion.player.android.sdk.ads.ima.AdContainerView;
import com.dailymotion.player.android.sdk.ads.ima.ImaCallback;
import com.dailymotion.player.android.sdk.ads.ima.ImaManager;
import com.dailymotion.player.android.sdk.listeners.AdListener;
import com.dailymotion.player.android.sdk.listeners.PlayerListener;
import com.dailymotion.player.android.sdk.listeners.VideoListener;
import com.dailymotion.player.android.sdk.tracker.EventBuilder;
import com.dailymotion.player.android.sdk.tracker.InitStartEvent;
import com.dailymotion.player.android.sdk.tracker.InitSuccessEvent;
import com.dailymotion.player.android.sdk.tracker.PlayerTracker;
import com.dailymotion.player.android.sdk.tracker.SendEventCoroutineKt;
import com.dailymotion.player.android.sdk.tracker.TrackerEvent;
import com.dailymotion.player.android.sdk.webview.PlayerWebView;
import com.dailymotion.player.android.sdk.webview.PlayerWebViewController;
import com.dailymotion.player.android.sdk.webview.fullscreen.FullscreenPlayerWebViewDialogFragment;
import com.dailymotion.player.android.sdk.webview.fullscreen.FullscreenState;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public class PlayerView extends FrameLayout {
    private PlayerWebView playerWebView;
    private ContainerView containerView;
    private PlayerParameters parameters;
    private boolean prerollRequested;
    private PlayerListener playerListener;
    private VideoListener videoListener;
    public String videoId;
    public String playlistId;
    public long time;
    public boolean playing;
    /** The video's duration in seconds, once its video service has answered. */
    public long duration;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;

    public PlayerView(Context context) {
        super(context);
    }

    void setup(String videoId, String playlistId, PlayerParameters parameters,
               PlayerListener playerListener, VideoListener videoListener) {
        this.videoId = videoId;
        this.playlistId = playlistId;
        this.time = parameters.getStartTime();
        this.parameters = parameters;
        this.playerListener = playerListener;
        this.videoListener = videoListener;
        playerWebView = new PlayerWebView(getContext(), new PlayerWebViewController(this));
        registerContainerView(new ContainerView(getContext(), playerWebView));
    }

    /** The web player's setup: it reports ready asynchronously, as the web player does. */
    public void initialize(String playerId, String videoId, String playlistId, PlayerParameters playerParameters,
                           PlayerListener playerListener, VideoListener videoListener, AdListener adListener,
                           Dailymotion.PlayerSetupListener playerSetupListener) {
        setup(videoId, playlistId, playerParameters, playerListener, videoListener);
        // The SDK copy's tracker posts the init events, as the web player's setup does.
        final PlayerTracker tracker = new PlayerTracker(getContext().getApplicationContext(), String.valueOf(hashCode()), playerId, null);
        final EventBuilder events = new EventBuilder(getContext(), String.valueOf(hashCode()), playerId, videoId);
        send(tracker, new InitStartEvent(events));
        new Handler(Looper.getMainLooper()).post(() -> {
            send(tracker, new InitSuccessEvent(events));
            playerSetupListener.onPlayerSetupSuccess(this);
            if (playerListener != null) {
                playerListener.onPlayerCriticalPathReady(this);
            }
        });
    }

    private static void send(PlayerTracker tracker, TrackerEvent event) {
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> SendEventCoroutineKt.sendEvent(tracker, event, continuation));
    }

    public PlayerWebView getPlayerWebView$sdk_release() {
        return playerWebView;
    }

    public PlayerWebView getPlayerWebView() {
        return playerWebView;
    }

    public ContainerView getContainerView() {
        return containerView;
    }

    /** Shows the player's content (web player and ads) in this view. */
    public void registerContainerView(ContainerView containerView) {
        this.containerView = containerView;
        addView(containerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The web player's fullscreen button: the SDK's toggle request goes to the web player. */
    public void toggleFullscreen() {
        new MainThreadRunner().runOnMainThread(new ToggleFullscreenRequestAction(this));
    }

    /** The web player's answer to a toggle request: enter fullscreen (with the SDK's dialog) or leave it. */
    public void onFullscreenToggle(boolean fullscreen) {
        if (playerListener == null) {
            return;
        }
        if (!fullscreen) {
            FullscreenState.INSTANCE.setPlayerView(this);
            FullscreenState.INSTANCE.setOrientation(parameters.getDefaultFullscreenOrientation());
            playerListener.onFullscreenRequested(new FullscreenPlayerWebViewDialogFragment());
        } else {
            FullscreenState.INSTANCE.setPlayerView(null);
            playerListener.onFullscreenExit(this);
        }
    }

    public AdContainerView getAdContainerView$sdk_release() {
        return containerView == null ? null : containerView.getAdContainerView();
    }

    /** Where the web player asks its ad server for the video's preroll (a VAST document). */
    public static String adTagUrl(String videoId) {
        return "https://ads.player.example/vast/" + videoId + ".xml";
    }

    /** The web player starts the content: its first start waits for the preroll, played by the SDK's IMA side. */
    public void play() {
        if (!prerollRequested) {
            prerollRequested = true;
            final AdContainerView ads = new AdContainerView(getContext());
            containerView.setAdContainerView(ads);
            ImaManager.INSTANCE.initialize(ads, new ImaManager.PlayerStateCallback() {
                @Override
                public boolean isMuted() {
                    return false;
                }

                @Override
                public boolean isInFullscreen() {
                    return playerWebView.getController().isFullscreen();
                }
            }, new ImaManager.PlayerActionCallback() {
                @Override
                public void mute() {
                }

                @Override
                public void unMute() {
                }
            }, new AdEvents());
            ImaManager.INSTANCE.onPlayerEvent(playerWebView, "{\"event\":\"ima_ad_requested\",\"adTagUrl\":\""
                    + adTagUrl(videoId) + "\",\"vastLoadTimeout\":5000}");
            return;
        }
        playing = true;
        if (videoListener != null) {
            videoListener.onVideoPlay(this);
            videoListener.onVideoPlaying(this);
        }
        playOn();
    }

    /** The content plays on: at its first play the web player reads the duration and starts it, later the time moves on again. */
    private void playOn() {
        main.removeCallbacks(tick);
        if (duration == 0) {
            readDuration();
        } else {
            main.postDelayed(tick, 1000);
        }
    }

    /** Where the web player reads a video's details (its duration in seconds) from its own service. */
    public static String videoUrl(String videoId) {
        return "https://api.player.example/video/" + videoId + ".json";
    }

    /** The web player reads the video's duration (off the main thread), then starts it; a video it can't read stays still. */
    private void readDuration() {
        final String id = videoId;
        new Thread(() -> {
            try (InputStream in = new URL(videoUrl(id)).openStream()) {
                final long seconds = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getLong("duration");
                main.post(() -> {
                    if (seconds > 0 && playing && duration == 0 && id.equals(videoId) && videoListener != null) {
                        start(seconds);
                    }
                });
            } catch (Exception e) {
                android.util.Log.w("PlayerView", "no details of video " + id + ": " + e);
            }
        }).start();
    }

    /** A second of the device clock has passed while the video plays: the time moves on, up to the end. */
    private void tick() {
        if (!playing || videoListener == null) {
            return;
        }
        time = Math.min(time + 1, duration);
        videoListener.onVideoTimeChange(this, time);
        if (time >= duration) {
            end();
        } else {
            main.postDelayed(tick, 1000);
        }
    }

    public void pause() {
        playing = false;
        main.removeCallbacks(tick);
        if (videoListener != null) {
            videoListener.onVideoPause(this);
        }
    }

    public void seekTo(long time) {
        if (videoListener != null) {
            videoListener.onVideoSeekStart(this, this.time);
        }
        this.time = time;
        if (videoListener != null) {
            videoListener.onVideoSeekEnd(this, time);
            videoListener.onVideoTimeChange(this, time);
        }
    }

    /** What the web player reports when the video starts: its duration (seconds), the start and its time; the time then moves each second. */
    public void start(long duration) {
        this.duration = duration;
        playing = true;
        if (videoListener != null) {
            videoListener.onVideoDurationChange(this, duration);
            videoListener.onVideoStart(this);
            videoListener.onVideoTimeChange(this, time);
        }
        playOn();
    }

    /** What the web player reports when the video plays to its end. */
    public void end() {
        playing = false;
        main.removeCallbacks(tick);
        if (videoListener != null) {
            videoListener.onVideoEnd(this);
        }
    }

    public void loadContent(String videoId, String playlistId, Long startTime) {
        this.videoId = videoId;
        this.playlistId = playlistId;
        this.time = startTime == null ? 0 : startTime;
        playing = false;
        duration = 0;
        main.removeCallbacks(tick);
    }

    public void notifyFullscreenChanged() {
        playerWebView.getController().setFullscreen(!playerWebView.getController().isFullscreen());
    }

    public void destroy() {
        playing = false;
        main.removeCallbacks(tick);
        playerListener = null;
        videoListener = null;
    }

    /** The web player's side of the ads: the content waits during the pod and starts after it (or after an ad error). */
    private final class AdEvents implements ImaCallback {
        @Override public void adsLoaderError(String payload) { }
        @Override public void adsLoaded() { }
        @Override public void allAdsCompleted() { }
        @Override public void adClicked() { }
        @Override public void adDurationChange(String payload) { }
        @Override public void adStarted(String payload) { }
        @Override public void adComplete() { }
        @Override public void adFirstQuartile() { }
        @Override public void adMidPoint() { }
        @Override public void adThirdQuartile() { }
        @Override public void adPause() { }
        @Override public void adResume() { }
        @Override public void adSkipped() { }
        @Override public void adProgress(String payload) { }
        @Override public void contentPauseRequested() { }
        @Override public void onEnterFullscreen() { }
        @Override public void onExitFullscreen() { }

        @Override
        public void contentResumeRequested() {
            if (videoListener != null) {
                play();
            }
        }
    }
}
