/*
 * Plays a video inside a WebView that loads an HTML template from assets, with its placeholders
 * filled from the fragment arguments, the start position and ad settings. The page's script calls
 * back into this fragment through the "Java" JavaScript interface, where onPlayerReady and
 * onPlayerStateChanged forward player events to the inherited playback methods and track the last
 * reported position. play and pause drive the page's player object by evaluating script. The
 * position survives recreation through onSaveInstanceState. YoutubeChromeClient moves the page's
 * fullscreen view into the activity's content root and notifies the FullscreenListener.
 */
package ent.core.players;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.Keep;

import app.resources.ViewIds;

import java.io.BufferedReader;
import java.io.IOError;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import app.version.AdsConfig;

import app.player.FullscreenListener;

import timber.log.Timber;

public class YoutubeFragment extends VideoFragment
{
    // Player states passed to onPlayerStateChanged by the page's script.
    private static final int YT_ENDED = 0, YT_PLAYING = 1, YT_PAUSED = 2;

    /**
     * Built once when the class is initialized, after AdsConfig is refreshed, and it includes the
     * configured uid in the custom parameters; the same string is substituted into every template
     * load.
     */
    public static final String
        adTagUrl;

    static
    {AdsConfig.getInstance().refresh();
        adTagUrl = "https://pubads.g.doubleclick.net/gampad/live/ads"
            + "?iu=/NETWORK_CODE/AD_UNIT_CODE"
            + "&tfcd=0&npa=1&sz=480x360%7C480x361"
            + "&cust_params=uid2=" + AdsConfig.getInstance().getUid()
            + "&gdfp_req=1&output=vast&env=vp&unviewed_position_start=1&impl=s";
    }

    /**
     * Set only when the host implements FullscreenListener; when it is set, the template's
     * fullscreen flag is turned on.
     */
    public FullscreenListener fullscreenListener;
    public WebView webView;
    /**
     * Last rounded position reported by onPlayerStateChanged; it stays 0 until a report arrives.
     */
    public int lastPosition;
    /**
     * The position the page was loaded with; it is saved instead of lastPosition until the page
     * reports a position.
     */
    private int loadedPosition;
    /**
     * Becomes true on the first playing, paused or ended report.
     */
    private boolean positionReported;

    /**
     * Bundles the video id, autoplay flag and start position under the keys that loadTemplate and
     * onViewCreated read.
     */
    public static YoutubeFragment newInstance(final String ytId, final boolean autoplay, final int position)
    {
        Timber.d("Youtube ID: %s", ytId);
        final Bundle args = new Bundle(3);
        final YoutubeFragment fragment = new YoutubeFragment();

        args.putString("ent.arg.VIDEO_ID", ytId);
        args.putBoolean("ent.arg.AUTOPLAY", autoplay);
        args.putInt("ent.arg.START_TIME", position);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void play()
    {
        // Runs on the page's global player object; the null callback discards the script's result.
        webView.evaluateJavascript("player.playVideo();", null);
    }

    @Override
    public void pause()
    {
        webView.evaluateJavascript("player.pauseVideo();", null);
    }

    /**
     * Reads the asset line by line, replaces each known placeholder wherever it appears, and
     * rejoins the lines with '\n'. For example, with autoplay true and position 30,
     * "start=_startTime_&autoplay=_autoplay_" becomes "start=30&autoplay=1". Read errors are
     * rethrown as IOError, an unchecked Error, so callers such as onViewCreated need no handling.
     */
    @SuppressWarnings("SameParameterValue")
    public final String loadTemplate(final int position)
    {
        final Context context = requireContext();

        try (var stream = context.getAssets().open("template_youtube.htm"))
        {
            // The template is decoded as US-ASCII, so it must contain only ASCII characters.
            try (var reader = new InputStreamReader(stream, StandardCharsets.US_ASCII))
            {
                try (var br = new BufferedReader(reader))
                {
                    final StringBuilder sb = new StringBuilder();

                    for (String next = br.readLine(); next != null; next = br.readLine())
                    {
                        if (next.contains("_videoId_"))
                            next = next.replace("_videoId_",
                                requireArguments().getString("ent.arg.VIDEO_ID", ""));

                        if (next.contains("_autoplay_"))
                            next = next.replace("_autoplay_",
                                requireArguments().getBoolean("ent.arg.AUTOPLAY") ? "1" : "0");

                        if (next.contains("_fullscreen_"))
                            next = next.replace("_fullscreen_", fullscreenListener != null ? "1" : "0");

                        if (next.contains("_startTime_"))
                            next = next.replace("_startTime_", Integer.toString(position));

                        if (next.contains("_adTagUrl_"))
                            next = next.replace("_adTagUrl_", adTagUrl);

                        // Chooses the debug or the regular library name according to the inherited
                        // console setting.
                        if (next.contains("_imaVersion_"))
                            next = next.replace("_imaVersion_", isConsoleEnabled() ? "ima3_debug" : "ima3");

                        // The token placeholder is replaced only when UID2 is enabled; otherwise
                        // the line is appended unchanged.
                        if (next.contains("_uid2AdvertisingToken_") && AdsConfig.getInstance().isUid2Enabled())
                            next = next.replace("_uid2AdvertisingToken_", AdsConfig.getInstance().getUid());

                        sb.append(next).append('\n');
                    }

                    return sb.toString();
                }
            }
        }
        catch (IOException e)
        {
            throw new IOError(e);
        }
    }

    @Override
    public void onAttach(final Context context)
    {
        super.onAttach(context);
        if (context instanceof FullscreenListener) fullscreenListener = (FullscreenListener)context;
    }

    @Override
    public void onDestroyView()
    {
        // The WebView is destroyed before super.onDestroyView, while this fragment's view is still
        // in place.
        webView.destroy();
        webView = null;
        super.onDestroyView();
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        fullscreenListener = null;
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Pauses the WebView's own processing along with the fragment.
        webView.onPause();
    }

    /**
     * The page's script calls this on a WebView thread rather than the main thread; it hands off
     * to the inherited startPlayback.
     */
    @JavascriptInterface
    @Keep
    @SuppressWarnings("UnusedDeclaration")
    public void onPlayerReady() {startPlayback();}

    /**
     * Maps the page's state codes to playback calls and records the rounded position for the three
     * known states; any other state leaves lastPosition and positionReported untouched.
     */
    @JavascriptInterface
    @Keep
    @SuppressWarnings("UnusedDeclaration")
    public void onPlayerStateChanged(final int state, final float position, final float duration)
    {
        final int wholePosition = Math.round(position);
        Integer reportPosition = wholePosition;

        // Report the duration when playback starts from the beginning.
        if (state == YT_PLAYING)
        {
            // The duration is reported when no position has been recorded yet or the playing
            // position is below 1. For example, position 0.4 with duration 59.2 calls
            // startPlaybackAt(60) and then resumePlayback(0).
            if (lastPosition == 0 || Math.floor(position) == 0)
                startPlaybackAt((int)Math.ceil(duration));
            resumePlayback(wholePosition);
        }
        else if (state == YT_PAUSED) pausePlayback(wholePosition);

        else if (state == YT_ENDED) onVideoEnded();

        else reportPosition = null;

        if (reportPosition != null)
        {
            lastPosition = reportPosition;
            positionReported = true;
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        webView.onResume();
    }

    @Override
    public void onSaveInstanceState(final Bundle savedInstanceState)
    {
        super.onSaveInstanceState(savedInstanceState);
        // Saves the last reported position, or the loaded position if none has been reported yet;
        // for example, a page loaded at 30 and recreated before any report still restores 30.
        savedInstanceState.putInt("ent.state.POSITION", positionReported ? lastPosition : loadedPosition);
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onViewCreated(final View view, final Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // A new WebView is created for each view and held in webView until onDestroyView destroys
        // it.
        webView = new WebView(view.getContext());
        final WebSettings settings = webView.getSettings();

        settings.setDomStorageEnabled(true);
        // Lets the page start playback without a tap, which autoplay relies on.
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setJavaScriptEnabled(true);
        // Exposes this fragment's @JavascriptInterface methods to the page under the name Java.
        webView.addJavascriptInterface(this, "Java");
        webView.setWebChromeClient(new YoutubeChromeClient());

        // A saved position takes precedence over the START_TIME argument, so recreation resumes
        // where playback was.
        final int position = savedInstanceState == null
            ? requireArguments().getInt("ent.arg.START_TIME")
            : savedInstanceState.getInt("ent.state.POSITION");
        loadedPosition = position;

        // The https base URL gives the page that origin for its scripts and storage, instead of a
        // data URL's opaque origin.
        webView.loadDataWithBaseURL(
            "https://www.video-portal.example",
            loadTemplate(position),
            "text/html",
            StandardCharsets.UTF_8.name(),
            null);
        webView.setBackgroundColor(Color.TRANSPARENT);

        final ViewGroup container = view.findViewById(ViewIds.video_player_container);

        container.addView(webView, new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public class YoutubeChromeClient extends WebChromeClient
    {
        public View customView;

        /**
         * A 1x1 bitmap, transparent because its pixels start at zero, replaces the WebView's
         * default poster, so nothing visible is drawn before the video renders.
         */
        @Override
        public Bitmap getDefaultVideoPoster() { return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888); }

        @Override
        public void onConsoleMessage(final String message, final int lineNumber, final String sourceId)
        {
            // Console output from the page goes to the inherited appendConsoleMessage.
            appendConsoleMessage(message, lineNumber, sourceId);
        }

        @Override
        public void onHideCustomView()
        {
            // Detaches the fullscreen view from the parent that onShowCustomView attached it to.
            fullscreenListener.onExitFullscreen();
            ((ViewGroup)customView.getParent()).removeView(customView);
            customView = null;
        }

        @Override
        public void onShowCustomView(final View view, final CustomViewCallback unused)
        {
            customView = view;

            // Attach the fullscreen view to the activity's content root.
            ViewGroup viewRoot = webView;

            // Walks up from the WebView to the view whose id is android.R.id.content, so the
            // WebView must sit beneath that view.
            while (viewRoot.getId() != android.R.id.content)
                viewRoot = (ViewGroup)viewRoot.getParent();

            viewRoot.addView(view, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

            fullscreenListener.onEnterFullscreen();
        }
    }
}
