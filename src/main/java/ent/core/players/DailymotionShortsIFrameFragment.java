/*
 * Plays one short video inside a WebView page that is built from an asset template, filling its
 * placeholders with the arguments that newInstance stores. The page reports ready, start, pause,
 * resume and end back through the "Bridge" JavaScript interface, and each report is forwarded to
 * the base report methods, with a start also tracked for analytics. Native controls drive the page
 * with evaluateJavascript: a play/pause toggle, a mute button whose state is saved in settings,
 * share, and a title that opens details. The WebView is destroyed in onPause and rebuilt in
 * onResume, and volume is applied again each time. Full-screen video is placed over the activity's
 * content view and reported to the host through FullscreenListener.
 */
package ent.core.players;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Keep;

import ent.core.arch.BaseFragment;
import ent.core.settings.SettingsFragment;

import java.io.BufferedReader;
import java.io.IOError;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import identity.AdIdentity;

import androidx.collection.ArrayMap;

import timber.log.Timber;

import resources.Drawables;
import app.resources.ViewIds;

import app.player.FullscreenListener;

public class DailymotionShortsIFrameFragment extends VideoShortsFragment {
    /**
     * Set in onAttach only when the host implements the interface, and cleared in onDetach;
     * whether it is null also fills the template's _fullscreen_ value.
     */
    public FullscreenListener fullscreenListener;

    /**
     * Last position the page reported through the paused and resumed callbacks.
     */
    public int playbackPosition;

    public WebView webView;
    public RelativeLayout playButton;
    /**
     * Set true in onViewCreated and flipped only by onPlayerClicked; the page's pause and resume
     * callbacks change the overlay image but not this flag.
     */
    public boolean playing;
    public ImageView pauseImage;

    public ImageView muteButton;
    /**
     * Read from the arguments in onViewCreated before setupWebView, whose template needs it for
     * _startTime_.
     */
    public int startTime;

    public FrameLayout playerContainer;

    public static final String adTagUrlPrimary;
    public static final String adTagUrlSecondary;

    static {
        // Runs once when the class loads, so both tags embed the uid2 value obtained at that
        // moment.
        AdIdentity.getInstance().prepare();
        String uid2 = AdIdentity.getInstance().getUid2();

        adTagUrlPrimary = "https://pubads.g.doubleclick.net/gampad/live/ads" +
                "?iu=/YOUR_NETWORK_CODE/YOUR_AD_UNIT" +
                "&tfcd=0&npa=1&sz=480x360%7C480x361" +
                "&cust_params=uid2=" + uid2 +
                "&gdfp_req=1&output=vast&env=vp&unviewed_position_start=1&impl=s";

        adTagUrlSecondary = "https://pubads.g.doubleclick.net/gampad/live/ads" +
                "?iu=3" +
                "&tfcd=0&npa=1&sz=480x360%7C480x361&" +
                "cust_params=uid2=" + uid2 +
                "&gdfp_req=1&output=vast&env=vp&unviewed_position_start=1&impl=s";
    }

    public static DailymotionShortsIFrameFragment newInstance(String videoID, String adsParam,
            boolean autoplay, int startTime, String details, String url, String title,
            boolean displayAds, boolean last) {
        Timber.d("Dailymotion ID: %s", videoID);
        // The nine values are kept as fragment arguments, which are read again later in the
        // lifecycle and are restored when the fragment is recreated.
        Bundle bun = new Bundle(9);
        bun.putString("ent.arg.VIDEO_ID", videoID);
        bun.putString("ent.arg.ADS_PARAM", adsParam);
        bun.putBoolean("ent.arg.AUTOPLAY", autoplay);
        bun.putInt("ent.arg.START_TIME", startTime);
        bun.putString("ent.arg.DESCRIPTION", details);
        bun.putString("ent.arg.URL", url);
        bun.putString("ent.arg.TITLE", title);
        bun.putBoolean("ent.arg.DISPLAYADS", displayAds);
        bun.putBoolean("ent.arg.LAST", last);

        DailymotionShortsIFrameFragment vpf = new DailymotionShortsIFrameFragment();
        vpf.setArguments(bun);
        return vpf;
    }

    /**
     * Applies the same mute branch as onViewCreated: the page volume is set only while a WebView
     * exists, but the icon is always set, so muteButton must already be bound.
     */
    public final void applyVolumeSetting() {
        if (SettingsFragment.isMuted(requireContext())) {
            if (webView != null) {
                webView.evaluateJavascript("player.setVolume(0);", null);
            }

            muteButton.setImageResource(Drawables.shorts_mute);
        } else {
            if (webView != null) {
                webView.evaluateJavascript("player.setVolume(1);", null);
            }

            muteButton.setImageResource(Drawables.shorts_unmute);
        }
    }


    public final void onShareClicked(String textToShare, View view2) {
        share(textToShare);
    }

    public final void onPlayerClicked(View v) {
        if (playing) {
            pauseVideo();

            playing = false;
        } else {
            playVideo();

            playing = true;
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void setupWebView() {
        // Does nothing while a WebView exists or while the fragment is detached; onResume relies
        // on this to rebuild the page after onPause.
        if (webView == null && getContext() != null) {
            webView = new WebView(requireContext());

            WebSettings webSettings = webView.getSettings();
            webSettings.setDomStorageEnabled(true);

            webSettings.setMediaPlaybackRequiresUserGesture(false);
            webSettings.setJavaScriptEnabled(true);

            // Exposes this fragment to page script as "Bridge"; only the @JavascriptInterface
            // methods below can be called from the page.
            webView.addJavascriptInterface(this, "Bridge");

            webView.setWebChromeClient(new FullscreenChromeClient());

            // The filled-in template is loaded as a string, and the fixed base URL gives the page
            // an origin for its requests and storage.
            webView.loadDataWithBaseURL(
                    "https://www.media-portal.example/",
                    loadTemplate(),
                    "text/html",
                    StandardCharsets.UTF_8.name(),
                    null);

            webView.setBackgroundColor(0x00000000); // transparent

            // playerContainer must already be bound, which onViewCreated does before it calls this
            // method.
            playerContainer.addView(webView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Reads the asset line by line as US-ASCII, replaces each placeholder wherever it occurs, and
     * joins the lines with '\n'; an IOException is rethrown as IOError, which catch blocks for
     * Exception do not catch.
     */
    public final String loadTemplate() {
        try (InputStream is = requireContext().getAssets()
                .open("template_dailymotion_shorts_iframe.htm")) {
            try (InputStreamReader isr = new InputStreamReader(is,
                    StandardCharsets.US_ASCII); BufferedReader br = new BufferedReader(isr)) {
                StringBuilder sb = new StringBuilder();

                String adsParamTemplate = "";
                // Example: with ads on and adsParam "abc", _adTagUrl_ becomes "customConfig: {\n
                // ads_params: 'abc'\n},\n"; with ads off it becomes an empty string.
                if (requireArguments().getBoolean("ent.arg.DISPLAYADS")) {
                    adsParamTemplate = "customConfig: {\n    ads_params: '_adsParam_'\n},\n"
                            .replace("_adsParam_", requireArguments().getString("ent.arg.ADS_PARAM", ""));
                }

                String line;

                String adTag = adsParamTemplate;
                while ((line = br.readLine()) != null) {
                    if (line.contains("_videoId_"))
                        line = line.replace("_videoId_",
                                requireArguments().getString("ent.arg.VIDEO_ID", ""));
                    if (line.contains("_autoplay_")) {
                        line = line.replace("_autoplay_",
                                Boolean.toString(requireArguments().getBoolean("ent.arg.AUTOPLAY")));
                    }
                    if (line.contains("_adTagUrl_")) {
                        line = line.replace("_adTagUrl_", adTag);
                    }

                    if (line.contains("_fullscreen_")) {
                        line = line.replace("_fullscreen_", Boolean.toString(fullscreenListener != null));
                    }
                    if (line.contains("_startTime_"))
                        line = line.replace("_startTime_", Float.toString(Math.max(startTime, 1e-06F)));

                    sb.append(line).append('\n');
                }

                return sb.toString();
            }
        } catch (IOException e) {
            throw new IOError(e);
        }
    }

    /**
     * Inner class, so it reaches the fragment's current webView and fullscreenListener.
     */
    public class FullscreenChromeClient extends WebChromeClient {
        public View customView;

        @Override
        public Bitmap getDefaultVideoPoster() {
            // Returns a transparent 1x1 bitmap as the video poster.
            return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            customView = view;
            // Walk up to the activity's content view to host the fullscreen video
            ViewGroup root = webView;
            // Climbs parents until the activity content view is found, so the WebView must sit
            // inside that view.
            while (root.getId() != android.R.id.content) {
                root = (ViewGroup) root.getParent();
            }
            root.addView(view, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            fullscreenListener.onEnterFullscreen();
        }

        @Override
        public void onHideCustomView() {
            fullscreenListener.onExitFullscreen();
            ((ViewGroup) customView.getParent()).removeView(customView);
            customView = null;
        }

        @Override
        public void onConsoleMessage(String message, int lineNumber, String sourceID) {
            logConsole(message, lineNumber, sourceID);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof FullscreenListener) {
            fullscreenListener = (FullscreenListener)context;
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(View fragmentView,
                              Bundle savedInstanceState) {
        super.onViewCreated(fragmentView, savedInstanceState);

        playButton = fragmentView.findViewById(ViewIds.play_video);
        pauseImage = fragmentView.findViewById(ViewIds.pause_img);
        playerContainer = fragmentView.findViewById(ViewIds.video_player_container);

        // Must come before setupWebView, which bakes the value into the page.
        startTime = requireArguments().getInt("ent.arg.START_TIME");
        setupWebView();

        TextView textViewTitle = fragmentView.findViewById(ViewIds.shorts_title);
        textViewTitle.setText(requireArguments().getString("ent.arg.TITLE"));
        textViewTitle.setOnClickListener(v -> {
            showDetailsFromTitle(v);
        });

        //Volume Button
        muteButton = fragmentView.findViewById(ViewIds.shorts_mute_btn);
        if (SettingsFragment.isMuted(requireContext())) {
            if (webView != null) {
                webView.evaluateJavascript("player.setVolume(0);", null);
            }

            muteButton.setImageResource(Drawables.shorts_mute);
        } else {
            if (webView != null) {
                webView.evaluateJavascript("player.setVolume(1);", null);
            }

            muteButton.setImageResource(Drawables.shorts_unmute);
        }
        muteButton.setOnClickListener(v -> {
            toggleMuteFromButton(v);
        });

        // Share Button
        View shareButton = fragmentView.findViewById(ViewIds.shorts_share_btn);
        // Title, a blank line, then the URL; a missing argument shows up as "null" through string
        // concatenation.
        String textToShare = requireArguments().getString("ent.arg.TITLE") + "\n\n" + requireArguments().getString("ent.arg.URL");
        shareButton.setOnClickListener(v -> onShareClicked(textToShare, v));

        // Playback is assumed to be running from the start, so the first tap pauses.
        playing = true;

        playButton.setOnClickListener(this::onPlayerClicked);

        ArrayMap<String, String> args = new ArrayMap<>(2);
        args.put("screen_name", "Kapuso Shorts - " + BaseFragment.formatTitle(requireArguments().getString("ent.arg.TITLE")));
        track("screen_view", args);

        // Only the fragment created with last set shows the prompt.
        if (requireArguments().getBoolean("ent.arg.LAST")) {
            TextView allRecords = fragmentView.findViewById(ViewIds.allRecordsPrompt);
            allRecords.setVisibility(View.VISIBLE);
        }
    }

    private void showDetailsFromTitle(View view) {
        showDetails(requireArguments().getString("ent.arg.TITLE"),
                requireArguments().getString("ent.arg.DESCRIPTION"));
    }

    /**
     * Flips the saved setting first, then pushes the new state to the page and the icon.
     */
    private void toggleMuteFromButton(View view) {
        if (SettingsFragment.isMuted(requireContext())) {
            SettingsFragment.setMuted(requireContext(), false);
            if (webView != null) {
                webView.evaluateJavascript("player.setVolume(1);", null);
            }

            muteButton.setImageResource(Drawables.shorts_unmute);
        } else {
            SettingsFragment.setMuted(requireContext(), true);
            if (webView != null) {
                webView.evaluateJavascript("player.setVolume(0);", null);
            }

            muteButton.setImageResource(Drawables.shorts_mute);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Fully tears down the page; onResume builds a new one that reloads the template, so
        // playback starts again from the argument start time.
        if (webView != null) {
            webView.onPause();
            playerContainer.removeView(webView);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (webView == null) {
            setupWebView();
        }

        // A new page begins with its default volume, so the saved mute setting is applied again.
        if (webView != null) {
            applyVolumeSetting();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)  {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        // May already be null after onPause; the WebView is destroyed before the base class tears
        // down the view.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }

        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Cleared so that later full-screen events and templates no longer reach the detached
        // host.
        fullscreenListener = null;
    }

    @Override
    public void playVideo() {
        // Requires a live WebView; a call after onPause, before onResume, would find webView null.
        webView.evaluateJavascript("player.play();", null);
        pauseImage.setVisibility(View.INVISIBLE);
    }

    @Override
    public void pauseVideo() {
        webView.evaluateJavascript("player.pause();", null);
        pauseImage.setVisibility(View.VISIBLE);
    }

    @Keep
    @JavascriptInterface
    public void onPlayerReady() {
        reportReady();
    }

    @Keep
    @JavascriptInterface
    public void onVideoStarted(int duration) {
        reportStarted(duration);
        // Records a start with analytics, tagged with the video ID from the arguments.
        ArrayMap<String, String> args = new ArrayMap<>(3);
        args.put("content_id", requireArguments().getString("ent.arg.VIDEO_ID", ""));
        args.put("portal_section", "Entertainment");
        args.put("show_name", "Kapuso Shorts");
        track("played_a_video", args);
        // The volume is applied half a second later on the main thread, where WebView calls must
        // run, and only while the fragment still has a context.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (getContext() != null) {
                applyVolumeSetting();
            }
        }, 500);
    }

    @Keep
    @JavascriptInterface
    public void onVideoPaused(int time) {
        // Bridge calls arrive on a WebView background thread, so the overlay change is posted to
        // the main thread.
        playbackPosition = time;
        reportPaused(time);
        new Handler(Looper.getMainLooper()).post(() -> pauseImage.setVisibility(View.VISIBLE));
    }

    @Keep
    @JavascriptInterface
    public void onVideoResumed(int time) {
        playbackPosition = time;
        reportResumed(time);
        new Handler(Looper.getMainLooper()).post(() -> pauseImage.setVisibility(View.INVISIBLE));
    }

    @Keep
    @JavascriptInterface
    public void onVideoEnded() {
        reportEnded();
    }
}
