/*
 * Hosts one short video inside a WebView page built from a bundled HTML template, with overlay
 * controls for the title, a show cross-sell link, mute, share and play/pause. loadPlayer creates
 * the WebView, loadTemplate fills the template's placeholders from the fragment arguments, and any
 * failure goes to showError, which swaps the WebView for a message and a Retry button that runs
 * loadPlayer again. The page reports back through the "Bridge" JavaScript interface: those
 * callbacks forward to the base class's notify methods and analytics, and they post view changes
 * to the main thread. The mute preference kept by SettingsFragment is shared state and is applied
 * again on view creation, on resume and shortly after playback starts. The WebView lives between
 * onViewCreated and onDestroyView and is rebuilt on resume if it was lost.
 */
package com.valvotro.entertainment.mobile.shorts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Keep;

import app.version.AdsConfig;
import timber.log.Timber;
import app.player.FullscreenListener;
import app.res.DrawableIds;
import app.resources.ViewIds;
import androidx.collection.ArrayMap;

import ent.core.arch.BaseFragment;
import ent.core.players.VideoShortsFragment;
import ent.core.settings.SettingsFragment;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public class DailymotionShortsIFrameFragment extends VideoShortsFragment {

    /**
     * Null whenever no player page is live; every path that destroys it also nulls it, and
     * loadPlayer only builds a new one while it is null.
     */
    public WebView webView;
    /**
     * Set in onAttach only when the host context implements it and cleared in onDetach; whether it
     * is set also fills the template's _fullscreen_ placeholder.
     */
    public FullscreenListener fullscreenListener;
    public RelativeLayout playButton;
    public ImageView pauseImage;
    public FrameLayout playerContainer;
    /**
     * Last position reported by the page through the resume or pause callbacks.
     */
    public int position;
    public int startTime;
    /**
     * Local toggle for the play button only; page callbacks change the pause image but never this
     * flag.
     */
    public boolean isPlaying;
    public ImageView muteButton;

    // Configuration from AdsConfig
    public static final String adTagUrl;
    public static final String defaultAdTagUrl;


    static {
        AdsConfig config = AdsConfig.getInstance();
        config.refresh();

        // Both ad URLs embed the same uid, read after refresh, and differ only in the ad unit
        // path.
        String uid2 = AdsConfig.getInstance().getUid();
        adTagUrl = "https://pubads.g.doubleclick.net/gampad/live/ads?iu=/YOUR_NETWORK_CODE/ENT_App_YTP_Instream&tfcd=0" +
                "&npa=1&sz=480x360%7C480x361&cust_params=uid2=" + uid2 +
                "&gdfp_req=1&output=vast&env=vp&unviewed_position_start=1&impl=s";

        defaultAdTagUrl = "https://pubads.g.doubleclick.net/gampad/live/ads?iu=3&tfcd=0" +
                "&npa=1&sz=480x360%7C480x361&cust_params=uid2=" + uid2 +
                "&gdfp_req=1&output=vast&env=vp&unviewed_position_start=1&impl=s";


    }

    public static DailymotionShortsIFrameFragment newInstance(String videoId, String adsParam, boolean autoplay, int position, String name, String url, String title, boolean displayAds, boolean last, String showName, String showId) {

        Timber.d("Dailymotion ID: %s", videoId);

        // Eleven values go into the Bundle; the position parameter is stored under the START_TIME
        // key, and the keys are read back in onViewCreated, loadTemplate and onVideoStarted.
        final Bundle args = new Bundle(11);
        args.putString("ent.arg.VIDEO_ID", videoId);
        args.putString("ent.arg.ADS_PARAM", adsParam);
        args.putBoolean("ent.arg.AUTOPLAY", autoplay);
        args.putInt("ent.arg.START_TIME", position);
        args.putString("ent.arg.DESCRIPTION", name);
        args.putString("ent.arg.URL", url);
        args.putString("ent.arg.TITLE", title);
        args.putBoolean("ent.arg.DISPLAYADS", displayAds);
        args.putBoolean("ent.arg.LAST", last);
        args.putString("ent.arg.SHOWNAME", showName);
        args.putString("ent.arg.SHOWID", showId);

        final DailymotionShortsIFrameFragment fragment = new DailymotionShortsIFrameFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        // Initialize views
        playButton = v.findViewById(ViewIds.play_video);
        pauseImage = v.findViewById(ViewIds.pause_img);
        playerContainer = v.findViewById(ViewIds.video_player_container);

        // Setup WebView for Dailymotion player
        startTime = requireArguments().getInt("ent.arg.START_TIME");
        // Must run after playerContainer is looked up and startTime is read, because the WebView
        // is added to the container and loadTemplate writes startTime into the page.
        loadPlayer();

        final TextView titleText = v.findViewById(ViewIds.shorts_title);
        titleText.setText(requireArguments().getString("ent.arg.TITLE"));
        titleText.setOnClickListener(this::onTitleClick);

        String showName = requireArguments().getString("ent.arg.SHOWNAME");
        String showId = requireArguments().getString("ent.arg.SHOWID");
        // The cross-sell is shown only when both values are present, non-blank and not the literal
        // text "null"; for example, a showId of "null" keeps it hidden.
        if (showName != null && showId != null && !showName.isBlank() && !showId.isBlank()
                && !showName.equals("null") && !showId.equals("null")) {
            final TextView crossSellText = v.findViewById(ViewIds.shorts_cross_sell);
            crossSellText.setVisibility(View.VISIBLE);
            // Locale.ENGLISH keeps upper-casing independent of the device locale; the leading
            // space is part of the shown text.
            crossSellText.setText(" " + showName.toUpperCase(Locale.ENGLISH));

            // The show id becomes the i query parameter of the deep link that onCrossSellClick
            // opens with ACTION_VIEW.
            final Uri deepLink = Uri.parse("entmobileapp://open?a=9&i=" + showId);
            crossSellText.setOnClickListener(view -> onCrossSellClick(deepLink, view));
        }

        //mute button click listener
        muteButton = v.findViewById(ViewIds.shorts_mute_btn);
        // The icon always follows the stored preference, but the volume call runs only if
        // loadPlayer managed to build the WebView; updateVolume repeats the same branch later.
        if (SettingsFragment.isShortsMuteCheck(requireContext())) {
            if (webView != null) {
                webView.evaluateJavascript("player.setVolume(0);", null);
            }
            muteButton.setImageResource(DrawableIds.shorts_mute);
        } else {
            if (webView != null) {
                webView.evaluateJavascript("player.setVolume(1);", null);
            }
            muteButton.setImageResource(DrawableIds.shorts_unmute);
        }
        muteButton.setOnClickListener(this::onMuteClick);

        final View shareButton = v.findViewById(ViewIds.shorts_share_btn);
        final String shareTitle = requireArguments().getString("ent.arg.TITLE") + "\n\n" + requireArguments().getString("ent.arg.URL");
        shareButton.setOnClickListener(view -> onShareClick(shareTitle, view));

        // The page is assumed to be playing from the start, so the first tap on the play button
        // pauses it.
        isPlaying = true;
        playButton.setOnClickListener(this::onPlayClick);

        ArrayMap<String, String> firebaseEvents = new ArrayMap<>(2);
        firebaseEvents.put("screen_name", "Kapuso Shorts - " + BaseFragment.cleanText(requireArguments().getString("ent.arg.TITLE")));
        trackEvent("screen_view", firebaseEvents);

        // The LAST flag from newInstance decides whether the prompt for the final item is shown.
        boolean all_records = requireArguments().getBoolean("ent.arg.LAST");

        if (all_records) {
            TextView allRecordsPrompt = v.findViewById(ViewIds.allRecordsPrompt);
            allRecordsPrompt.setVisibility(View.VISIBLE);
        }
    }

    private void onTitleClick(View v) {

        // Passes both the title and the description to the base class toggle, which decides what
        // the title view shows.
        toggleTitle(requireArguments().getString("ent.arg.TITLE"), requireArguments().getString("ent.arg.DESCRIPTION"));
    }

    public final void onCrossSellClick(Uri deepLink, View v) {

        startActivity(new Intent(Intent.ACTION_VIEW, deepLink));
    }

    public final void onMuteClick(View v) {
        // Inverts the stored preference and applies it; for example, with mute on it stores false,
        // sends volume 1 and shows the unmute icon.
        if (SettingsFragment.isShortsMuteCheck(requireContext())) {
            SettingsFragment.setShortsMuteCheck(requireContext(), false);
            if (webView != null) {
                webView.evaluateJavascript("player.setVolume(1);", null);
            }
            muteButton.setImageResource(DrawableIds.shorts_unmute);
        } else {
            SettingsFragment.setShortsMuteCheck(requireContext(), true);
            if (webView != null) {
                webView.evaluateJavascript("player.setVolume(0);", null);
            }
            muteButton.setImageResource(DrawableIds.shorts_mute);
        }
    }

    public final void onShareClick(String shareTitle, View v) {
        share(shareTitle);
    }

    public final void onPlayClick(View v) {
        // Calls pause or play first and then records the new state, so the next tap does the
        // opposite.
        if (isPlaying) {
            pause();
            isPlaying = false;
        } else {
            play();
            isPlaying = true;
        }
    }

    public final void onRetryClick(View v) {
        // Clears the error layout left by showError; showError already nulled webView, so
        // loadPlayer passes its null check.
        playerContainer.removeAllViews();
        loadPlayer();
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void loadPlayer() {
        // Builds only when no WebView exists and the fragment has a context and is not detached;
        // in every other case the else branch shows the error layout.
        if (webView == null && getContext() != null && !isDetached()) {
            try {
                // Create WebView
                webView = new WebView(requireContext());

                // Configure WebView settings
                WebSettings webSettings = webView.getSettings();
                webSettings.setDomStorageEnabled(true);
                // Lets the page start playback, and autoplay, without a user tap.
                webSettings.setMediaPlaybackRequiresUserGesture(false);
                webSettings.setJavaScriptEnabled(true);

                // Add JavaScript interface for communication
                webView.addJavascriptInterface(this, "Bridge");

                // Set WebChromeClient for better video support
                webView.setWebChromeClient(new PlayerChromeClient());

                // Load the HTML template
                String htmlContent = loadTemplate();
                // loadTemplate returns an empty string when it fails, so in that case the WebView
                // is never added to the container.
                if (htmlContent != null && !htmlContent.isEmpty()) {
                    // The HTML is loaded with an https base URL instead of as bare data, so the
                    // page runs under that origin.
                    webView.loadDataWithBaseURL("https://www.media-portal.example/", htmlContent, "text/html", StandardCharsets.UTF_8.name(), null);

                    webView.setBackgroundColor(Color.TRANSPARENT);

                    // Add WebView to container
                    if (playerContainer != null) {
                        playerContainer.addView(webView, new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.MATCH_PARENT
                        ));
                    }
                } else {
                    showError("Video content unavailable");
                }
            } catch (Exception e) {
                // Any exception during setup destroys the partly built WebView and nulls it, so
                // that Retry or onResume can build a fresh one.
                Timber.e(e, "Failed to load WebView");
                if (webView != null) {
                    webView.destroy();
                    webView = null;
                }
                showError("Unable to load video. Please check your connection.");
            }
        } else {
            showError("Video content unavailable");
        }
    }

    /**
     * Loads the HTML template from assets.
     *
     * @return The HTML content as a string.
     */
    public final String loadTemplate() {
        // Without an attached context the assets can't be opened, so it reports an error and
        // returns an empty page.
        if (!isAdded() || getContext() == null) {
            showError("Video content temporarily unavailable");
            return "";
        }

        final String filename = "template_dailymotion_shorts_iframe.htm";

        // Reads the asset line by line as US-ASCII; try-with-resources closes the stream and both
        // readers even when reading fails.
        try (InputStream is = requireContext().getAssets().open(filename); InputStreamReader isr = new InputStreamReader(is, StandardCharsets.US_ASCII); BufferedReader br = new BufferedReader(isr)) {

            StringBuilder sb = new StringBuilder();
            String line;

            // Stays empty unless DISPLAYADS is set; for example, ADS_PARAM "abc" yields a
            // customConfig block whose ads_params is 'abc', inserted verbatim between single
            // quotes.
            String finalAdTagUrl = "";
            if (requireArguments().getBoolean("ent.arg.DISPLAYADS")) {
                String adsTemplate = "customConfig: {\n    ads_params: '_adsParam_'\n},\n";
                finalAdTagUrl = adsTemplate.replace("_adsParam_", requireArguments().getString("ent.arg.ADS_PARAM", ""));
            }

            // Each line is checked for each placeholder, and String.replace changes every
            // occurrence on that line.
            while ((line = br.readLine()) != null) {
                if (line.contains("_videoId_"))
                    line = line.replace("_videoId_", requireArguments().getString("ent.arg.VIDEO_ID", ""));

                if (line.contains("_autoplay_"))
                    line = line.replace("_autoplay_", Boolean.toString(requireArguments().getBoolean("ent.arg.AUTOPLAY")));

                if (line.contains("_adTagUrl_"))
                    line = line.replace("_adTagUrl_", finalAdTagUrl);

                if (line.contains("_fullscreen_"))
                    line = line.replace("_fullscreen_", Boolean.toString(fullscreenListener != null));

                if (line.contains("_startTime_"))
                    line = line.replace("_startTime_", Float.toString(Math.max(startTime, 0.000001f)));

                sb.append(line);
                sb.append('\n');
            }

            return sb.toString();
        } catch (IOException e) {
            Timber.e(e, "Failed to load HTML template: " + filename);
            showError("Video format not supported");
            return "";
        }
    }

    /**
     * Does nothing without a container and context; otherwise it detaches and destroys the WebView
     * and lays the error layout over the container's remaining children.
     */
    public final void showError(String message) {
        if (playerContainer != null && getContext() != null) {
            // Remove the player WebView
            if (webView != null) {
                playerContainer.removeView(webView);
                webView.destroy();
                webView = null;
            }

            // Add error message TextView
            TextView errorView = new TextView(requireContext());
            errorView.setText(message);
            errorView.setTextColor(Color.WHITE);
            errorView.setGravity(Gravity.CENTER);
            errorView.setTextSize(16);
            // setPadding takes raw pixels, while setTextSize(16) is read as scaled pixels.
            errorView.setPadding(32, 32, 32, 32);

            // Add retry button
            Button retryButton = new Button(requireContext());
            retryButton.setText("Retry");
            retryButton.setBackgroundColor(Color.parseColor("#FF6B35"));
            retryButton.setTextColor(Color.WHITE);
            retryButton.setOnClickListener(this::onRetryClick);

            LinearLayout errorLayout = new LinearLayout(requireContext());
            errorLayout.setOrientation(LinearLayout.VERTICAL);
            errorLayout.setGravity(Gravity.CENTER);
            errorLayout.addView(errorView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            ));

            LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            buttonParams.setMargins(0, 16, 0, 0);
            errorLayout.addView(retryButton, buttonParams);

            playerContainer.addView(errorLayout, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
            ));
        }
    }

    /**
     * Handles the page's console output and its request to show video full screen.
     */
    public class PlayerChromeClient extends WebChromeClient {
        public View customView;

        @Override
        public void onConsoleMessage(String message, int lineNumber, String sourceID) {
            // Forwards page console output to the base class's addConsoleMessage.
            addConsoleMessage(message, lineNumber, sourceID);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            customView = view;
            ViewGroup contentView = webView;
            // Climbs the parent chain to the activity's content frame; it casts each ancestor to
            // ViewGroup and needs the WebView to be attached below that frame.
            while (contentView.getId() != android.R.id.content) {
                contentView = (ViewGroup) contentView.getParent();
            }
            contentView.addView(customView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            // The full-screen view is added above all activity content before the listener is
            // told.
            fullscreenListener.onEnterFullscreen();
        }

        @Override
        public void onHideCustomView() {
            // Tells the listener first, then removes the view from whatever parent now holds it.
            fullscreenListener.onExitFullscreen();
            ViewGroup contentView = (ViewGroup) customView.getParent();
            contentView.removeView(customView);
            customView = null;
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            // Return a transparent bitmap to avoid white background
            return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            // Pauses the WebView's timers and media along with the fragment.
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A player lost to showError or to a failed setup is rebuilt on resume, as long as the
        // fragment is not detached.
        if (webView == null && !isDetached()) {
            loadPlayer();
        }
        if (webView != null) {
            webView.onResume();
            // Applies the stored mute preference again, since it may have been changed while the
            // fragment was paused.
            updateVolume();
        }
    }

    @Override
    public void play() {
        if (webView != null) {
            // The pause image is hidden even when there is no WebView to receive the call.
            webView.evaluateJavascript("player.play();", null);
        }
        pauseImage.setVisibility(View.INVISIBLE);
    }

    @Override
    public void pause() {
        if (webView != null) {
            webView.evaluateJavascript("player.pause();", null);
        }
        pauseImage.setVisibility(View.VISIBLE);
    }

    public final void updateVolume() {
        // Any exception is swallowed, including requireContext failing when this runs from the
        // delayed callback after the fragment is gone.
        try {
            if (SettingsFragment.isShortsMuteCheck(requireContext())) {
                if (webView != null) {
                    webView.evaluateJavascript("player.setVolume(0);", null);
                }
                muteButton.setImageResource(DrawableIds.shorts_mute);
            } else {
                if (webView != null) {
                    webView.evaluateJavascript("player.setVolume(1);", null);
                }
                muteButton.setImageResource(DrawableIds.shorts_unmute);
            }
        } catch (Exception e) {
            // Ignore update volume errors
        }
    }

    @Override
    public void onDestroyView() {
        // The WebView is removed from its parent before it is destroyed, and both happen before
        // the base class tears down the view.
        if (webView != null) {
            if (playerContainer != null) {
                playerContainer.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Prevents callbacks from reaching the old host after detach.
        fullscreenListener = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Nothing is added to the saved state, so position and isPlaying don't survive recreation.
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Hosts that don't implement the listener leave it null, and the template then gets
        // _fullscreen_ false.
        if (context instanceof FullscreenListener) {
            fullscreenListener = (FullscreenListener) context;
        }
    }

    /**
     * Bridge methods are called on a WebView background thread, not the main thread, which is why
     * the methods below post their view changes through a main-looper Handler.
     */
    @JavascriptInterface
    @Keep
    public void onPlayerReady() {
        notifyReady();
    }

    @JavascriptInterface
    @Keep
    public void onVideoStarted(int duration) {
        // The duration reported by the page is passed on before the play analytics event is sent.
        notifyDuration(duration);
        ArrayMap<String, String> firebaseEvents = new ArrayMap<>(3);
        firebaseEvents.put("content_id", requireArguments().getString("ent.arg.VIDEO_ID", ""));
        firebaseEvents.put("portal_section", "Entertainment");
        firebaseEvents.put("show_name", "Kapuso Shorts");
        trackEvent("played_a_video", firebaseEvents);
        
        // Re-apply the mute setting shortly after playback has started
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            updateVolume();
        }, 500);
    }

    @JavascriptInterface
    @Keep
    public void onVideoResumed(int position) {
        // The position is stored and forwarded right away on the bridge thread; only the pause
        // image change waits for the main thread.
        this.position = position;
        notifyPlaying(position);
        new Handler(Looper.getMainLooper()).post(() -> pauseImage.setVisibility(View.INVISIBLE));
    }

    @JavascriptInterface
    @Keep
    public void onVideoPaused(int position) {
        this.position = position;
        notifyPaused(position);
        new Handler(Looper.getMainLooper()).post(() -> pauseImage.setVisibility(View.VISIBLE));
    }

    @JavascriptInterface
    @Keep
    public void onVideoEnded() {
        notifyEnded();
    }

    @JavascriptInterface
    @Keep
    public void onError(String message) {
        Timber.e("Dailymotion player error: %s", message);

        // Nothing is posted once the fragment has no context; otherwise handlePlayerError runs on
        // the main thread.
        if (getContext() != null) {
            new Handler(Looper.getMainLooper()).post(() -> handlePlayerError(message));
        }
    }

    public final void handlePlayerError(String message) {
        // Show user-friendly error message
        showError("Video player error: " + message);
    }
}
