/*
 * Plays a video page inside a WebView and covers the player with a thumbnail until the page has
 * loaded. onCreate inflates the binding, configures the WebView and loads the intent's data URL,
 * then starts the thumbnail load that the enter transition waits for. When the page finishes,
 * PlayerWebViewClient fades the thumbnail out and then requests full-user orientation. A
 * configuration change switches the player between a 16:9 box with the action bar and a
 * ratio-free, immersive view in landscape. Every callback shares the binding, which onDestroy
 * clears, so finishAfterTransition checks it for null.
 */
package ent.feature.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.webkit.WebViewClientCompat;

import app.analytics.ChartbeatTracker;
import app.analytics.ContextUtils;
import app.article.ArticleUtils;
import app.article.PermissionChromeClient;
import app.binding2.EmbeddedPlayerBinding;
import app.colors.DrawableIds;
import app.resources.ViewIds;
import app.ui.result.AnalyticsActivity;

import com.squareup.picasso.Picasso;

import org.apache.commons.lang3.StringUtils;

import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;
import androidx.transition.Fade;
import androidx.transition.TransitionManager;

import org.apache.commons.lang3.text.WordUtils;

import java.util.HashMap;
import java.util.Map;

import androidx.collection.ArrayMap;

import com.squareup.picasso.Callback;

public class EmbeddedPlayerActivity extends AnalyticsActivity {

    /**
     * Created in onCreate and set to null in onDestroy; holds the player WebView and the thumbnail
     * view shown over it.
     */
    public EmbeddedPlayerBinding binding;

    /**
     * Turns on DOM storage and JavaScript, lets media play without a tap, and installs the chrome
     * and page clients. It then loads the intent's data string with a fixed Referer header, but
     * only when isWebUrl accepts it. A null or non-web URL leaves the WebView configured but
     * blank. Background color 0 is fully transparent, so the WebView paints no opaque background
     * of its own.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public final void setupWebView() {
        WebSettings settings = binding.player.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        binding.player.setWebChromeClient(new PermissionChromeClient());
        binding.player.setWebViewClient(new PlayerWebViewClient());

        String url = getIntent().getDataString();
        Map<String, String> headers = new HashMap<>();
        headers.put("Referer", "https://www.tvportal.example/");
        if (isWebUrl(url)) {
            binding.player.loadUrl(url, headers);
        }
        binding.player.setBackgroundColor(0);
    }

    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme);
    }

    /**
     * The enter transition waits for the thumbnail. Success and error both resume it, so a failed
     * image load never leaves the transition stuck. Without a URL passing StringUtils.isNotEmpty, the fallback logo
     * is set and the transition resumes at once.
     */
    private void loadThumbnail() {
        // Postponed before any branch below runs, so the transition starts only when one of them
        // resumes it.
        postponeEnterTransition();

        String thumbnailUrl = getIntent().getStringExtra("ent.extra.THUMBNAIL");

        if (StringUtils.isNotEmpty(thumbnailUrl)) {
            // A failed load puts ic_error_48 into the thumbnail; the onError callback still
            // resumes the transition.
            Picasso.get()
                    .load(thumbnailUrl)
                    .fit()
                    .centerInside()
                    .error(DrawableIds.ic_error_48)
                    .into(binding.thumbnail, new Callback() {
                        @Override
                        public void onSuccess() {
                            startPostponedEnterTransition();
                        }

                        @Override
                        public void onError(Exception e) {
                            startPostponedEnterTransition();
                        }
                    });
        } else {
            binding.thumbnail.setImageResource(DrawableIds.logo_gma);
            startPostponedEnterTransition();
        }
    }

    //region AnalyticsActivity Overrides

    @Override
    public void addScreenParams(ArrayMap<String, String> params) {
        // screen_name takes the form "<section> - Cover Video - <title>". The section comes from
        // the SITE byte extra, which defaults to -1 when absent, and the title passes through
        // sanitizeTitle.
        super.addScreenParams(params);

        String tabName = ArticleUtils.sectionName(
                getIntent().getByteExtra("ent.extra.SITE", (byte) -1));

        String trackingTitle = AnalyticsActivity.sanitizeTitle(getIntent().getCharSequenceExtra("ent.extra.TITLE"));

        params.put("screen_name", tabName + " - Cover Video - " + trackingTitle);
    }

    @Override
    public ChartbeatTracker createChartbeatHelper() {
        // The tracker gets the URL extra and the same sanitized title used for screen_name.
        String url = getIntent().getStringExtra("ent.extra.URL");
        String title = AnalyticsActivity.sanitizeTitle(getIntent().getCharSequenceExtra("ent.extra.TITLE"));
        return new ChartbeatTracker(url, title);
    }

    //endregion

    //region Activity Overrides

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation finishes at once and skips the fade back to the thumbnail in
        // finishAfterTransition.
        finish();
        return true;
    }

    @Override
    public void finishAfterTransition() {
        // In portrait with a live binding, the thumbnail fades back in over the now-hidden player,
        // and the platform finish-after-transition runs only when that fade ends. In landscape, or
        // once onDestroy has cleared the binding, the activity simply finishes.
        if (!ContextUtils.isLandscape(this) && binding != null) {
            Transition action = new Fade();
            action.addListener(new TransitionListenerAdapter() {
                @Override
                public void onTransitionEnd(Transition action) {
                    EmbeddedPlayerActivity.super.finishAfterTransition();
                }
            });
            TransitionManager.beginDelayedTransition(binding.getRoot(), action);

            binding.thumbnail.setVisibility(View.VISIBLE);
            binding.player.setVisibility(View.INVISIBLE);
        } else {
            finish();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Landscape hides the action bar and drops the aspect constraint so the player can fill
        // its constraints. Any other orientation restores the bar and the 16:9 ratio.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getSupportActionBar().hide();

            ConstraintLayout.LayoutParams layoutParams =
                    (ConstraintLayout.LayoutParams) binding.player.getLayoutParams();
            // A null dimensionRatio removes the ratio constraint; setLayoutParams is what makes
            // the layout apply the change.
            layoutParams.dimensionRatio = null;
            binding.player.setLayoutParams(layoutParams);

            // Keep the system bars hidden while in landscape.
            binding.player.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else {
            getSupportActionBar().show();

            ConstraintLayout.LayoutParams layoutParams =
                    (ConstraintLayout.LayoutParams) binding.player.getLayoutParams();
            layoutParams.dimensionRatio = "16:9";
            binding.player.setLayoutParams(layoutParams);

            // Clears the immersive flags set in the landscape branch so the system bars return.
            binding.player.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setupWebView and loadThumbnail both read binding, so inflation and setContentView must
        // happen first.
        binding = EmbeddedPlayerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupWebView();
        loadThumbnail();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops any pending thumbnail load into this view before the binding is dropped.
        Picasso.get().cancelRequest(binding.thumbnail);

        // The WebView is destroyed before binding is nulled. Later callbacks such as
        // finishAfterTransition then see null and skip the view work.
        binding.player.destroy();

        binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the WebView together with the activity; onResume resumes it.
        binding.player.onPause();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Sends played_a_video each time the activity is created. content_id is -1 when the ID
        // extra is absent. content_title is the string "null" when TITLE is absent, because
        // String.valueOf receives a null reference.
        getSupportActionBar().setHideOnContentScrollEnabled(false);

        ArrayMap<String, String> params = new ArrayMap<>(4);
        params.put("content_id", Long.toString(getIntent().getLongExtra("ent.extra.ID", -1L)));
        params.put("content_title", String.valueOf(getIntent().getCharSequenceExtra("ent.extra.TITLE")));
        params.put("portal_section",
                ArticleUtils.sectionName(
                        getIntent().getByteExtra("ent.extra.SITE", (byte) -1)));

        // An explicit SHOW_NAME extra takes priority. Otherwise the name is derived from the URL
        // extra, and show_name is left out when the URL has no "/tv/".
        String showName = getIntent().getStringExtra("ent.extra.SHOW_NAME");

        if (showName != null) {
            params.put("show_name", showName);
        } else {
            String url = getIntent().getStringExtra("ent.extra.URL");

            // The show name comes from the path segment after "/tv/". For
            // ".../tv/good_morning/clip", startIndex is index + 4 (the length of "/tv/"), the
            // segment is "good_morning", and after WordUtils.capitalize the underscores become spaces. The
            // segment ends at the next '/' or at the end of the URL.
            if (url.contains("/tv/")) {
                int index = url.indexOf("/tv/");
                int startIndex = index + 4;
                int endIndex = url.indexOf('/', startIndex);
                if (endIndex < 0) {
                    endIndex = url.length();
                }
                // capitalize with '_' as the only delimiter turns "good_morning" into
                // "Good_Morning", and the replace then yields "Good Morning".
                params.put("show_name",
                        WordUtils.capitalize(
                                url.substring(startIndex, endIndex), '_')
                                .replace('_', ' '));
            }
        }

        trackEvent("played_a_video", params);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the WebView that onPause paused.
        binding.player.onResume();
    }

    //endregion

    //region Owned Classes

    public static class PlayerWebViewClient extends WebViewClientCompat {

        /**
         * Walks the ContextWrapper chain from the view's context and returns the first Activity it
         * finds. It returns null when it reaches a base context that is not a wrapper. The walk is
         * needed because a view's context can be a wrapper around the activity rather than the
         * activity itself.
         */
        public final Activity findActivity(View view) {
            Context context = view.getContext();

            while (context instanceof ContextWrapper) {
                if (context instanceof Activity) {
                    return (Activity) context;
                }

                context = ((ContextWrapper) context).getBaseContext();
            }

            return null;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Expects the WebView's parent to be a ViewGroup that also holds the view with the
            // thumbnail id.
            ViewGroup parent = (ViewGroup) view.getParent();

            // Mode 2 is Fade.OUT, so only the disappearing thumbnail is animated.
            Transition action = new Fade(2);
            Activity activity = findActivity(view);

            // Full-user orientation is requested only after the fade ends and only when an
            // Activity was found; without one the fade still runs. This method can run for each
            // page the WebView finishes, repeating the fade and the request.
            if (activity != null) {
                action.addListener(new TransitionListenerAdapter() {
                    @Override
                    public void onTransitionEnd(Transition action) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                    }
                });
            }

            TransitionManager.beginDelayedTransition(parent, action);

            // Hide the thumbnail as soon as the Web view has been loaded.
            View thumbnail = parent.findViewById(ViewIds.thumbnail);
            thumbnail.setVisibility(View.INVISIBLE);
        }
    }

    //endregion

}
