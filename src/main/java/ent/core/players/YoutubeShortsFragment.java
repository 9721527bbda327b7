/*
 * Shows one short video inside a WebView whose HTML player page is built from an asset template,
 * and bridges that page's JavaScript player with the fragment. newInstance stores the video
 * details in the argument bundle, and loadTemplate later reads them back to fill the template's
 * placeholders. The page calls back through the "Java" interface (onPlayerReady), while the
 * fragment drives the page through evaluateJavascript calls such as player.mute(). The WebView is
 * destroyed in onPause and rebuilt in onResume, so webView is null in between. Mute state lives in
 * the SettingsFragment preference and is reapplied on resume and shortly after the player reports
 * ready.
 */
package ent.core.players;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import android.widget.TextView;

import androidx.annotation.Keep;

import collections.CompactMap;

import ent.core.arch.BaseFragment;
import ent.core.settings.SettingsFragment;

import app.player.FullscreenListener;

import identity.Uid2Session;

import java.io.BufferedReader;
import java.io.IOError;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import timber.log.Timber;

import resources.Drawables;
import resources.Ids;

public class YoutubeShortsFragment extends VideoShortsFragment
{
    /**
     * Created by initWebView and set to null in onPause and onDestroyView, so it is null while
     * paused and before the view exists.
     */
    public WebView webView;
    public FrameLayout playerContainer;
    public ImageView muteButton;
    /**
     * Set only when the host context implements FullscreenListener and cleared in onDetach; its
     * presence also decides the template's _fullscreen_ value.
     */
    public FullscreenListener listener;

    public static final String adTagUrl;

    /**
     * Runs once per class load: the session is initialized before its token is read, and that
     * token is concatenated into cust_params, so adTagUrl stays fixed for the life of the process;
     * later token changes reach the page only through the _uid2AdvertisingToken_ substitution in
     * loadTemplate.
     */
    static
    {
        Uid2Session.getInstance().initialize();
        adTagUrl = "https://pubads.g.doubleclick.net/gampad/live/ads?"
                + "iu=/NETWORK_CODE_PLACEHOLDER/AD_UNIT_PLACEHOLDER"
                + "&tfcd=0&npa=1&sz=480x360%7C480x361&cust_params=uid2="
                + Uid2Session.getInstance().getAdvertisingToken() + "&gdfp_req=1"
                + "&output=vast&env=vp&unviewed_position_start=1&impl=s";
    }

    /**
     * Sends page console output to logConsoleMessage and moves the page's fullscreen video view
     * into the activity's content root, telling listener on entry and exit.
     */
    public class VideoChromeClient extends WebChromeClient
    {
        public View customView;

        @Override
        public void onConsoleMessage(String msg, int lineNumber, String fName)
        {
            logConsoleMessage(msg, lineNumber, fName);
        }

        @Override
        public Bitmap getDefaultVideoPoster()
        {
            // A 1x1 blank bitmap replaces the default poster WebView draws before playback starts.
            return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback)
        {
            customView = view;
            // Walk up to the activity's content root to host the fullscreen view
            ViewGroup contentView = webView;
            // Climbs parents from webView until it reaches the view with android.R.id.content, so
            // it relies on webView being attached inside the activity's content view.
            while (contentView.getId() != android.R.id.content)
            {
                contentView = (ViewGroup) contentView.getParent();
            }
            contentView.addView(customView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT)
            );
            listener.onEnterFullscreen();
        }

        @Override
        public void onHideCustomView()
        {
            // The listener is notified first, then the view is removed; clearing customView lets
            // the next onShowCustomView store a fresh one.
            listener.onExitFullscreen();
            ((ViewGroup) customView.getParent()).removeView(customView);
            customView = null;
        }
    }

    /**
     * Pushes the stored mute preference to both the page player and the button icon; when the
     * WebView is gone, only the icon changes.
     */
    private void updateMuteIcon()
    {
        if (SettingsFragment.isShortsMuted(requireContext()))
        {
            if (webView != null)
            {
                webView.evaluateJavascript("player.mute();", null);
            }
            muteButton.setImageResource(Drawables.shorts_mute);
        }
        else
        {
            if (webView != null)
            {
                webView.evaluateJavascript("player.unMute();", null);
            }
            muteButton.setImageResource(Drawables.shorts_unmute);
        }
    }

    /**
     * Stores all eight values under "ent.arg." keys; every other method reads them back through
     * requireArguments, so these keys must match those reads.
     */
    public static YoutubeShortsFragment newInstance(
            String videoId,
            boolean autoplay,
            int startTime,
            String desc,
            String shortsUrl,
            String title,
            boolean displayAds,
            boolean isLast)
    {
        Timber.d("Youtube ID: %s", videoId);
        Bundle args = new Bundle(8);
        args.putString("ent.arg.VIDEO_ID", videoId);
        args.putBoolean("ent.arg.AUTOPLAY", autoplay);
        args.putInt("ent.arg.START_TIME", startTime);
        args.putString("ent.arg.DESCRIPTION", desc);
        args.putString("ent.arg.URL", shortsUrl);
        args.putString("ent.arg.TITLE", title);
        args.putBoolean("ent.arg.DISPLAYADS", displayAds);
        args.putBoolean("ent.arg.LAST", isLast);

        YoutubeShortsFragment r = new YoutubeShortsFragment();
        r.setArguments(args);
        return r;
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        if (context instanceof FullscreenListener)
        {
            listener = (FullscreenListener) context;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        final TextView title = view.findViewById(Ids.shorts_title);
        title.setText(requireArguments().getString("ent.arg.TITLE"));
        title.setOnClickListener(this::onTitleClicked);
        playerContainer = view.findViewById(Ids.video_player_container);
        // playerContainer must already be assigned here, because initWebView adds the new WebView
        // to it.
        initWebView();

        muteButton = view.findViewById(Ids.shorts_mute_btn);
        muteButton.setOnClickListener(this::onMuteClicked);

        final View shareBtn = view.findViewById(Ids.shorts_share_btn);
        // With title "Clip" and URL "u", the shared text is "Clip\n\nu".
        final String content = requireArguments().getString("ent.arg.TITLE")
                + "\n\n"
                + requireArguments().getString("ent.arg.URL");
        shareBtn.setOnClickListener(v -> onShareClicked(content, v));

        final CompactMap<String, String> event = new CompactMap<>(2);
        // The screen name is "Studio Shorts - " followed by the sanitized title.
        event.put(
                "screen_name",
                "Studio Shorts - " + BaseFragment.sanitizeTitle(
                        requireArguments().getString("ent.arg.TITLE")));
        logEvent("screen_view", event);

        // Only the fragment created with isLast true shows the all-records prompt.
        if (requireArguments().getBoolean("ent.arg.LAST"))
        {
            view.<TextView>findViewById(Ids.allRecordsPrompt).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView()
    {
        // webView may already be null if onPause ran first.
        if (webView != null)
        {
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // The WebView is fully detached and destroyed rather than only paused, so page state is
        // lost; onResume reloads the template, which starts again from the START_TIME argument.
        if (webView != null)
        {
            webView.onPause();
            playerContainer.removeView(webView);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // initWebView leaves webView null when there is no context, so the second check guards
        // updateMuteIcon.
        if (webView == null)
        {
            initWebView();
        }
        if (webView != null)
        {
            updateMuteIcon();
        }
    }

    /**
     * Both commands run as JavaScript on the page's global player object, so they take effect only
     * after the template's script has created it.
     */
    @Override
    public void playVideo()
    {
        webView.evaluateJavascript("player.playVideo();", null);
    }

    @Override
    public void pauseVideo()
    {
        webView.evaluateJavascript("player.pauseVideo();", null);
    }

    /**
     * Called from the page as Java.onPlayerReady(); JavascriptInterface methods do not run on the
     * main thread, so the mute update is posted to the main looper after 500 ms, and the
     * getContext check skips it if the fragment has detached by then.
     */
    @JavascriptInterface
    @Keep
    public void onPlayerReady()
    {
        onPlayerLoaded();
        final CompactMap<String, String> event = new CompactMap<>(3);
        event.put("content_id",
                requireArguments().getString("ent.arg.VIDEO_ID", ""));
        event.put("portal_section", "Entertainment");
        event.put("show_name", "Studio Shorts");
        logEvent("played_a_video", event);

        new Handler(Looper.getMainLooper()).postDelayed(() ->
        {
            if (getContext() != null)
            {
                updateMuteIcon();
            }
        }, 500);
    }

    @JavascriptInterface
    @Keep
    public void onPlayerStateChanged(int state, float currentTime, float runtime)
    {

    }

    /**
     * Does nothing if a WebView already exists or the fragment has no context. JavaScript, DOM
     * storage and playback without a user gesture are enabled, and this fragment is exposed to the
     * page as "Java".
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView()
    {
        if (webView == null && getContext() != null)
        {
            webView = new WebView(requireContext());
            WebSettings ws = webView.getSettings();
            ws.setDomStorageEnabled(true);
            ws.setMediaPlaybackRequiresUserGesture(false);
            ws.setJavaScriptEnabled(true);
            webView.setVerticalScrollBarEnabled(false);
            webView.addJavascriptInterface(this, "Java");
            webView.setWebChromeClient(new VideoChromeClient());
            String template = loadTemplate(requireArguments().getInt("ent.arg.START_TIME"));
            // The base URL gives the inline page an https origin, against which its relative URLs
            // resolve.
            webView.loadDataWithBaseURL("https://www.broadcaster.example",
                    template,
                    "text/html",
                    StandardCharsets.UTF_8.name(),
                    null);
            webView.setBackgroundColor(Color.TRANSPARENT);

            playerContainer.addView(webView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
        }
    }

    // Reads the player HTML template from assets and fills in its placeholders
    private String loadTemplate(int startTime)
    {
        // The DISPLAYADS argument picks between the ad and no-ad template assets.
        String fileName = requireArguments().getBoolean("ent.arg.DISPLAYADS")
                ? "template_youtube_shorts.htm"
                : "template_youtube_shorts_no_ads.htm";

        try (final InputStream is = requireContext().getAssets().open(fileName))
        {
            // The asset is decoded as US-ASCII, so it is expected to contain only ASCII; the
            // filled result is then handed to WebView as UTF-8.
            try (final InputStreamReader isr = new InputStreamReader(is, StandardCharsets.US_ASCII))
            {
                try (final BufferedReader br = new BufferedReader(isr))
                {
                    final StringBuilder sb = new StringBuilder();
                    String line;
                    while ((line = br.readLine()) != null)
                    {
                        // Substitution works line by line, and replace swaps every occurrence on a
                        // line, so a placeholder split across two lines is not filled. For
                        // example, with AUTOPLAY true, "_autoplay_" becomes "1".
                        if (line.contains("_videoId_"))
                        {
                            line = line.replace("_videoId_",
                                    requireArguments().getString("ent.arg.VIDEO_ID", ""));
                        }
                        if (line.contains("_autoplay_"))
                        {
                            line = line.replace("_autoplay_",
                                    requireArguments().getBoolean("ent.arg.AUTOPLAY") ? "1" : "0");
                        }
                        if (line.contains("_fullscreen_"))
                        {
                            // "1" only when the host activity implements FullscreenListener.
                            line = line.replace("_fullscreen_", listener != null ? "1" : "0");
                        }
                        if (line.contains("_startTime_"))
                        {
                            line = line.replace("_startTime_", Integer.toString(startTime));
                        }
                        if (line.contains("_adTagUrl_"))
                        {
                            line = line.replace("_adTagUrl_", adTagUrl);
                        }
                        if (line.contains("_imaVersion_"))
                        {
                            // isDebug switches the script name between "ima3_debug" and "ima3".
                            line = line.replace("_imaVersion_", isDebug() ? "ima3_debug" : "ima3");
                        }
                        if (line.contains("_uid2AdvertisingToken_"))
                        {
                            // Without a token, the placeholder text is left in the page unchanged.
                            if (Uid2Session.getInstance().hasAdvertisingToken())
                            {
                                line = line.replace("_uid2AdvertisingToken_",
                                        Uid2Session.getInstance().getAdvertisingToken());
                            }
                        }
                        sb.append(line).append('\n');
                    }
                    return sb.toString();
                }
            }
        }
        catch (final IOException e)
        {
            // The IOException is rethrown as IOError, an Error, so a missing asset is not caught
            // by handlers that catch Exception.
            throw new IOError(e);
        }
    }

    private void onTitleClicked(View v)
    {
        showDetails(requireArguments().getString("ent.arg.TITLE"), requireArguments().getString("ent.arg.DESCRIPTION"));
    }

    /**
     * Flips the stored preference first, then sends the new state to the page and the icon; this
     * is the inverse of updateMuteIcon.
     */
    private void onMuteClicked(View v)
    {
        if (SettingsFragment.isShortsMuted(requireContext()))
        {
            SettingsFragment.setShortsMuted(requireContext(), false);
            if (webView != null)
            {
                webView.evaluateJavascript("player.unMute();", null);
            }
            muteButton.setImageResource(Drawables.shorts_unmute);
        }
        else
        {
            SettingsFragment.setShortsMuted(requireContext(), true);
            if (webView != null)
            {
                webView.evaluateJavascript("player.mute();", null);
            }
            muteButton.setImageResource(Drawables.shorts_mute);
        }
    }

    /**
     * The clicked view is ignored; only the prepared title-and-URL text is shared.
     */
    private void onShareClicked(String content, View v)
    {
        share(content);
    }
}
