/*
 * Plays one short video in a WebView whose page is built from an asset HTML template, with
 * placeholders filled from the arguments that newInstance stores. Native code drives the page by
 * evaluating calls on its global player object, and the page calls back through the bridge
 * registered as Java. The WebView is created in onViewCreated or onResume and destroyed in onPause
 * and onDestroyView, so it lives only while the fragment is resumed. Failures swap the player for
 * an error panel whose Retry button rebuilds it, and the stored mute setting keeps the page and
 * the mute button in step.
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
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.DrawableIds;
import app.resources.ViewIds;

import timber.log.Timber;
import androidx.collection.ArrayMap;
import app.player.FullscreenListener;
import app.version.AdsConfig;

import ent.core.arch.BaseFragment;
import ent.core.players.VideoShortsFragment;
import ent.core.settings.SettingsFragment;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public class YoutubeShortsFragment extends VideoShortsFragment {
    /**
     * Built once in the static block below, so the uid read there stays fixed for the life of the
     * class even if AdsConfig later changes it.
     */
    public static final String AD_TAG_URL;

    /**
     * Set only when the host context implements FullscreenListener, and cleared in onDetach;
     * buildHtml writes _fullscreen_ as 1 only while it is non-null.
     */
    public FullscreenListener fullscreenListener;

    /**
     * Assigned in onViewCreated, which must happen before updateMuteState or onMuteClick runs.
     */
    public ImageView muteButton;
    /**
     * Found in onViewCreated; both the WebView and any error panel are added to it.
     */
    public FrameLayout playerContainer;

    /**
     * Null whenever no player exists. loadPlayer refuses to start unless it is null, so every
     * teardown path destroys the WebView and then clears this field.
     */
    public WebView webView;

    static {
        // Refreshed before the uid is read, so the ad tag is built from current configuration.
        AdsConfig.getInstance().refresh();
        AD_TAG_URL = "https://pubads.g.doubleclick.net/gampad/live/ads?iu=/NETWORK_CODE/AD_UNIT_ID&tfcd=0&npa=1&sz=480x360%7C480x361&cust_params=uid2=" + AdsConfig.getInstance().getUid() + "&gdfp_req=1&output=vast&env=vp&unviewed_position_start=1&impl=s";
    }

    /**
     * Pushes the saved preference to both the page and the icon. Exceptions are swallowed, which
     * also covers the delayed call from onPlayerReady landing after the fragment detaches, when
     * requireContext throws IllegalStateException.
     */
    private void updateMuteState() {
        try {
            if (SettingsFragment.isShortsMuteCheck(requireContext())) {
                if (webView != null) {
                    webView.evaluateJavascript("player.mute();", null);
                }
                muteButton.setImageResource(DrawableIds.shorts_mute);
            } else {
                if (webView != null) {
                    webView.evaluateJavascript("player.unMute();", null);
                }
                muteButton.setImageResource(DrawableIds.shorts_unmute);
            }
        } catch (Exception e) {
        }
    }

    private void onTitleClick(View v) {
        // Title and description come from the arguments newInstance stored; either may be null.
        toggleTitle(requireArguments().getString("ent.arg.TITLE"), requireArguments().getString("ent.arg.DESCRIPTION"));
    }

    private void openDeepLink(Uri uri, View v) {
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * Flips the stored preference first and then applies it. With no WebView, only the preference
     * and icon change, and updateMuteState later applies the setting to the next player.
     */
    private void onMuteClick(View v) {
        if (SettingsFragment.isShortsMuteCheck(requireContext())) {
            SettingsFragment.setShortsMuteCheck(requireContext(), false);
            if (webView != null) {
                webView.evaluateJavascript("player.unMute();", null);
            }
            muteButton.setImageResource(DrawableIds.shorts_unmute);
        } else {
            SettingsFragment.setShortsMuteCheck(requireContext(), true);
            if (webView != null) {
                webView.evaluateJavascript("player.mute();", null);
            }
            muteButton.setImageResource(DrawableIds.shorts_mute);
        }
    }

    private void onShareClick(String shareText, View v) {
        share(shareText);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void loadPlayer() {
        // Only builds a player when none exists and the fragment is attached. Because showError
        // also destroys any existing WebView, calling this while a player is live leaves the error
        // panel in its place.
        if (webView != null || getContext() == null || isDetached()) {
            showError("Unable to load video.");
            return;
        }
        try {
            webView = new WebView(requireContext());

            WebSettings settings = webView.getSettings();
            // JavaScript is needed for the player calls and the Java bridge. Dropping the
            // user-gesture requirement lets the page start playback by itself when autoplay is 1.
            settings.setDomStorageEnabled(true);
            settings.setMediaPlaybackRequiresUserGesture(false);
            settings.setJavaScriptEnabled(true);

            webView.setVerticalScrollBarEnabled(false);
            // Exposes this fragment's @JavascriptInterface methods to the page as the global Java
            // object.
            webView.addJavascriptInterface(this, "Java");
            webView.setWebChromeClient(new FullscreenChromeClient());

            // Starts at the start time newInstance stores. An empty result means buildHtml failed.
            final String htmlContents = buildHtml(requireArguments().getInt("ent.arg.START_TIME"));

            // The new WebView is not in the container yet. showError destroys it and nulls the
            // field, so a later retry or onResume can build a fresh one.
            if (htmlContents == null || htmlContents.isEmpty()) {
                showError("Video content unavailable");
                return;
            }

            // Loading with a base URL gives the page an https origin for its scripts and relative
            // URLs, rather than an opaque one.
            webView.loadDataWithBaseURL("https://www.broadcaster.example", htmlContents, "text/html", StandardCharsets.UTF_8.name(), null);
            webView.setBackgroundColor(Color.TRANSPARENT);
            // Without a container the WebView still stays in the field, so loadPlayer will not
            // rebuild it until a teardown clears it.
            if (playerContainer != null) {
                playerContainer.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            }
        } catch (Exception e) {
            // On any failure, the half-built WebView is destroyed and cleared before the error
            // shows, keeping the rule that the field is null when no player exists.
            Timber.e(e, "Failed to load WebView");
            if (webView != null) {
                webView.destroy();
                webView = null;
            }
            showError("Unable to load video. Please check your connection.");
        }
    }

    /**
     * Returns HTML for the current video.
     *
     * @param startSeconds Initial starting position
     * @return HTML to represent the current video in the custom player
     */
    private String buildHtml(int startSeconds) {
        // Returns an empty string rather than null on every failure; loadPlayer treats that as no
        // content.
        if (!isAdded() || getContext() == null) {
            showError("Video content temporarily unavailable");
            return "";
        }
        // DISPLAYADS picks between two asset templates; the placeholders below are filled the same
        // way in both.
        String template = requireArguments().getBoolean("ent.arg.DISPLAYADS") ? "template_youtube_shorts.htm" : "template_youtube_shorts_no_ads.htm";
        // The template is read line by line as US-ASCII and rejoined with newlines, so a
        // placeholder only matches when it sits within one line.
        try (InputStream stream = requireContext().getAssets().open(template); InputStreamReader inputStreamReader = new InputStreamReader(stream, StandardCharsets.US_ASCII); BufferedReader sb = new BufferedReader(inputStreamReader)) {
            StringBuilder builder = new StringBuilder();
            for (String line; (line = sb.readLine()) != null; ) {
                // A missing VIDEO_ID becomes an empty string rather than null.
                if (line.contains("_videoId_"))
                    line = line.replace("_videoId_", requireArguments().getString("ent.arg.VIDEO_ID", ""));
                if (line.contains("_autoplay_"))
                    line = line.replace("_autoplay_", requireArguments().getBoolean("ent.arg.AUTOPLAY") ? "1" : "0");
                // Written as 1 only when the host implements FullscreenListener.
                if (line.contains("_fullscreen_"))
                    line = line.replace("_fullscreen_", fullscreenListener != null ? "1" : "0");

                // Example: startSeconds 90 turns _startTime_ into 90, so the page begins at 1:30.
                if (line.contains("_startTime_"))
                    line = line.replace("_startTime_", Integer.toString(startSeconds));
                if (line.contains("_adTagUrl_"))
                    line = line.replace("_adTagUrl_", AD_TAG_URL);

                // The debug script variant is chosen while isMessagesEnabled returns true.
                if (line.contains("_imaVersion_"))
                    line = line.replace("_imaVersion_", isMessagesEnabled() ? "ima3_debug" : "ima3");

                // When uid2 is disabled, the placeholder is left in the page unchanged.
                if (line.contains("_uid2AdvertisingToken_") && AdsConfig.getInstance().isUid2Enabled()) {
                    line = line.replace("_uid2AdvertisingToken_", AdsConfig.getInstance().getUid());
                }
                builder.append(line).append('\n');
            }
            return builder.toString();
        } catch (IOException e) {
            Timber.e(e, "Failed to load HTML template: %s", template);
            showError("Video format not supported");
            return "";
        }
    }

    /**
     * Stores all ten values under the ent.arg keys that onViewCreated, buildHtml and the callbacks
     * read back. No other state is kept on the instance, so these arguments are what survives
     * recreation.
     */
    @NonNull
    public static YoutubeShortsFragment newInstance(String videoID, boolean autoplay, int startSeconds, String description, String url, String title, boolean displayAds, boolean isLast, String showName, String showId) {
        Timber.d("Youtube ID: %s", videoID);
        Bundle arguments = new Bundle(10);
        arguments.putString("ent.arg.VIDEO_ID", videoID);
        arguments.putBoolean("ent.arg.AUTOPLAY", autoplay);
        arguments.putInt("ent.arg.START_TIME", startSeconds);
        arguments.putString("ent.arg.DESCRIPTION", description);
        arguments.putString("ent.arg.URL", url);
        arguments.putString("ent.arg.TITLE", title);
        arguments.putBoolean("ent.arg.DISPLAYADS", displayAds);
        arguments.putBoolean("ent.arg.LAST", isLast);
        arguments.putString("ent.arg.SHOWNAME", showName);
        arguments.putString("ent.arg.SHOWID", showId);
        YoutubeShortsFragment fragment = new YoutubeShortsFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Does nothing before playerContainer exists or once the context is gone. It tears the WebView
     * down first so nothing keeps playing behind the panel; earlier panels are not removed here,
     * only by retry.
     */
    private void showError(String message) {
        if (playerContainer == null || getContext() == null) return;

        if (webView != null) {
            playerContainer.removeView(webView);
            webView.destroy();
            webView = null;
        }

        TextView errorView = new TextView(requireContext());
        errorView.setText(message);
        errorView.setTextColor(Color.WHITE);
        errorView.setGravity(Gravity.CENTER);
        errorView.setTextSize(16f);
        errorView.setPadding(32, 32, 32, 32);

        Button retryButton = new Button(requireContext());
        retryButton.setText("Retry");
        retryButton.setBackgroundColor(Color.parseColor("#FF6B35"));
        retryButton.setTextColor(Color.WHITE);
        // Retry clears the container and calls loadPlayer again.
        retryButton.setOnClickListener(this::retry);

        LinearLayout errorLayout = new LinearLayout(requireContext());
        errorLayout.setOrientation(LinearLayout.VERTICAL);
        errorLayout.setGravity(Gravity.CENTER);
        errorLayout.addView(errorView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 16, 0, 0);
        errorLayout.addView(retryButton, params);

        playerContainer.addView(errorLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void play() {
        // Does nothing while no WebView exists, for example between onPause and the next onResume.
        if (webView != null) {
            webView.evaluateJavascript("player.playVideo();", null);
        }
    }

    /**
     * Touches views, so it must run on the main thread; onError posts it there.
     */
    public final void onPlayerError(String message) {
        showError("Video player error: " + message);
    }

    public final void retry(View v) {
        // Removing all views drops the error panel. loadPlayer can then start because showError
        // already cleared webView.
        playerContainer.removeAllViews();
        loadPlayer();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FullscreenListener) {
            fullscreenListener = (FullscreenListener) context;
        }
    }

    @Override
    public void onDestroyView() {
        // Destroys the WebView before the base class tears down the views; it is usually null
        // already, because onPause runs first.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        fullscreenListener = null;
    }

    /**
     * The page calls this on the WebView bridge thread, not the main thread. The view work is
     * therefore posted to the main looper, and it is skipped once the fragment has no context.
     */
    @JavascriptInterface
    @Keep
    public void onError(String message) {
        Timber.e("YouTube player error: %s", message);
        Context context = getContext();
        if (context != null) {
            new Handler(Looper.getMainLooper()).post(() -> onPlayerError(message));
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // The WebView is destroyed rather than just paused, so onResume builds a new one and
        // playback restarts at START_TIME. onSaveInstanceState stores nothing extra, so the
        // position reached is lost.
        if (webView != null) {
            webView.onPause();
            playerContainer.removeView(webView);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    @JavascriptInterface
    @Keep
    public void onPlayerStateChanged(int state, float currentTime, float duration) {
    }

    /**
     * Also runs on the bridge thread. notifyReady and the played_a_video event fire at once, while
     * the mute state is applied on the main thread 500 ms later.
     */
    @JavascriptInterface
    @Keep
    public void onPlayerReady() {
        notifyReady();

        ArrayMap<String, String> payload = new ArrayMap<>(3);
        payload.put("content_id", requireArguments().getString("ent.arg.VIDEO_ID", ""));
        payload.put("portal_section", "Entertainment");
        payload.put("show_name", "Kapuso Shorts");
        trackEvent("played_a_video", payload);

        new Handler(Looper.getMainLooper()).postDelayed(this::updateMuteState, 500);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rebuilds the player torn down in onPause. On the first resume after onViewCreated, a
        // WebView usually exists already, so only the second block runs.
        if (webView == null && !isDetached()) {
            loadPlayer();
        }

        // Skipped when loadPlayer failed and left webView null.
        if (webView != null) {
            webView.onResume();
            updateMuteState();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView titleView = view.findViewById(ViewIds.shorts_title);
        titleView.setText(requireArguments().getString("ent.arg.TITLE"));
        titleView.setOnClickListener(this::onTitleClick);

        playerContainer = view.findViewById(ViewIds.video_player_container);

        // Must come after playerContainer is found, since loadPlayer adds the WebView to it and
        // showError needs it.
        loadPlayer();

        String showName = requireArguments().getString("ent.arg.SHOWNAME");
        String showId = requireArguments().getString("ent.arg.SHOWID");
        // The cross-sell link shows only when both values are non-null, non-blank and not the
        // literal text null.
        if (showName != null && showId != null && !showName.isBlank() && !showId.isBlank() && !showName.equals("null") && !showId.equals("null")) {
            TextView crossSellTextView = view.findViewById(ViewIds.shorts_cross_sell);
            crossSellTextView.setVisibility(View.VISIBLE);
            // Upper-casing with a fixed English locale avoids locale-specific mappings such as the
            // Turkish dotted i.
            crossSellTextView.setText(" " + showName.toUpperCase(Locale.ENGLISH));

            // The show id is appended to the deep-link query unchanged.
            final Uri uri = Uri.parse("entmobileapp://open?a=9&i=" + showId);
            crossSellTextView.setOnClickListener(v -> openDeepLink(uri, v));
        }

        muteButton = view.findViewById(ViewIds.shorts_mute_btn);
        muteButton.setOnClickListener(this::onMuteClick);

        View shareBtn = view.findViewById(ViewIds.shorts_share_btn);

        // Built once here; a missing title or URL appears as the text null through string
        // concatenation.
        String shareText = requireArguments().getString("ent.arg.TITLE") + "\n\n" + requireArguments().getString("ent.arg.URL");
        shareBtn.setOnClickListener(v -> onShareClick(shareText, v));

        ArrayMap<String, String> viewPayload = new ArrayMap<>(2);
        // The screen name uses the title after cleanText; the payload has a single entry.
        viewPayload.put("screen_name", "Kapuso Shorts - " + BaseFragment.cleanText(requireArguments().getString("ent.arg.TITLE")));
        trackEvent("screen_view", viewPayload);

        // Shows the all-records prompt only on the fragment created with isLast true.
        if (requireArguments().getBoolean("ent.arg.LAST")) {
            TextView allVideoTextView = view.findViewById(ViewIds.allRecordsPrompt);
            allVideoTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void pause() {
        // Does nothing while no WebView exists.
        if (webView != null) {
            webView.evaluateJavascript("player.pauseVideo();", null);
        }
    }

    /**
     * WebChromeClient for the YouTube player WebView with fullscreen support.
     */
    public class FullscreenChromeClient extends WebChromeClient {
        /**
         * Holds the fullscreen view between onShowCustomView and onHideCustomView.
         */
        public View customView;

        @Nullable
        @Override
        public Bitmap getDefaultVideoPoster() {
            // A 1 by 1 bitmap replaces the default poster; a newly created ARGB_8888 bitmap is
            // fully transparent.
            return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }

        @Override
        public void onConsoleMessage(String message, int lineNumber, String sourceID) {
            // Forwards page console output to the base fragment.
            YoutubeShortsFragment.this.addConsoleMessage(message, lineNumber, sourceID);
        }

        @Override
        public void onHideCustomView() {
            // Relies on fullscreenListener and on the customView that onShowCustomView set; the
            // view is removed from whatever parent it was added to.
            fullscreenListener.onExitFullscreen();
            ViewGroup parent = (ViewGroup) customView.getParent();
            parent.removeView(customView);
            customView = null;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            customView = view;
            ViewGroup contentView = webView;
            // Walks up from the WebView to the activity content frame, so the fullscreen view
            // covers the whole content area rather than only the player container. This requires
            // webView to be non-null and attached somewhere beneath that frame.
            while (contentView.getId() != android.R.id.content) {
                contentView = (ViewGroup) contentView.getParent();
            }
            contentView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            fullscreenListener.onEnterFullscreen();
        }
    }
}
