/*
 * Plays a video in a native player fragment, choosing Dailymotion or YouTube from the SOURCE
 * extra, with a thumbnail covering the fragment container at first. prepareTransition postpones
 * the shared-element enter transition until the thumbnail loads and attaches a listener. That
 * listener sets transitionEnded 2500 ms after the transition ends. onStarted polls that flag every
 * 20 ms, then fades the thumbnail out and requests full-user orientation. The fullscreen callbacks
 * toggle the close button and the system bars, and each onVideoStarted sends a played_a_video
 * event.
 */
package ent.feature.web;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.transition.Transition;
import android.view.View;

import app.analytics.ChartbeatTracker;
import app.analytics.ContextUtils;
import app.article.ArticleUtils;
import app.binding2.NativePlayerBinding;
import app.colors.DrawableIds;
import app.resources.ViewIds;
import app.player.FullscreenListener;
import app.player.PlayerEventListener;
import app.ui.result.AnalyticsActivity;

import com.squareup.picasso.Picasso;

import ent.core.players.DailymotionFragment;
import ent.core.players.VideoFragment;
import ent.core.players.YoutubeFragment;

import org.apache.commons.lang3.StringUtils;

import androidx.transition.TransitionListenerAdapter;
import androidx.transition.Fade;
import androidx.transition.TransitionManager;

import org.apache.commons.lang3.text.WordUtils;

import timber.log.Timber;

import androidx.collection.ArrayMap;

import com.squareup.picasso.Callback;

public class NativePlayerActivity extends AnalyticsActivity implements FullscreenListener,
        PlayerEventListener {

    /**
     * Created in onCreate and set to null in onDestroy; callbacks that may run after destruction
     * check it first.
     */
    public NativePlayerBinding binding;
    /**
     * Gates onStarted. It is set 2500 ms after the shared-element enter transition ends, or at
     * once when the activity is recreated or has no shared-element enter transition.
     */
    public boolean transitionEnded;

    /**
     * prepareTransition adds this to the window's shared-element enter transition. It removes
     * itself at the first end, so a later run of that transition schedules nothing more.
     */
    public final Transition.TransitionListener transitionListener = new Transition.TransitionListener() {

        @Override
        public void onTransitionStart(Transition transition) {
            // Do nothing.
        }

        @Override
        public void onTransitionEnd(Transition transition) {
            // Mark the transition as ended only after a short delay.
            if (binding != null) {
                // When binding is already null, nothing is scheduled and transitionEnded stays
                // false. The posted call only writes the outer field.
                binding.thumbnail.postOnAnimationDelayed(this::markTransitionEnded, 2500L);
            }
            transition.removeListener(this);
        }

        @Override
        public void onTransitionCancel(Transition transition) {
            // Do nothing.
        }

        @Override
        public void onTransitionPause(Transition transition) {
            // Do nothing.
        }

        @Override
        public void onTransitionResume(Transition transition) {
            // Do nothing.
        }

        public final void markTransitionEnded() {
            transitionEnded = true;
        }
    };

    /**
     * Click handler for the close button; hides the action bar, then runs the fade-back exit in
     * finishAfterTransition.
     */
    private void onContainerClick(View ignored) {
        getSupportActionBar().hide();
        finishAfterTransition();
    }

    /**
     * With a shared-element enter transition, the listener is attached and the transition
     * postponed until a thumbnail callback or the logo branch resumes it. With none,
     * transitionEnded is set at once so onStarted need not wait. The thumbnail is loaded in both
     * cases, falling back to the logo when the URL is empty and showing ic_error_48 when loading
     * fails.
     */
    private void prepareTransition() {
        Transition transition = getWindow().getSharedElementEnterTransition();
        if (transition != null) {
            transition.addListener(transitionListener);
            postponeEnterTransition();
        } else {
            transitionEnded = true;
        }

        String thumbnailUrl = getIntent().getStringExtra("ent.extra.THUMBNAIL");

        if (StringUtils.isNotEmpty(thumbnailUrl)) {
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
        // Uses the same "<section> - Cover Video - <title>" format as the screen name in
        // EmbeddedPlayerActivity.
        super.addScreenParams(params);

        String tabName = ArticleUtils.sectionName(
                getIntent().getByteExtra("ent.extra.SITE", (byte) -1));

        String trackingTitle = AnalyticsActivity.sanitizeTitle(getIntent().getCharSequenceExtra("ent.extra.TITLE"));

        params.put("screen_name", tabName + " - Cover Video - " + trackingTitle);
    }

    @Override
    public ChartbeatTracker createChartbeatHelper() {
        // Built from the URL extra and the sanitized title.
        String url = getIntent().getStringExtra("ent.extra.URL");
        String title = AnalyticsActivity.sanitizeTitle(getIntent().getCharSequenceExtra("ent.extra.TITLE"));
        return new ChartbeatTracker(url, title);
    }

    //endregion

    //region PlayerEventListener Implementation

    @Override
    public void onStarted() {
        // A null binding means the activity was destroyed; returning here also ends the 20 ms
        // re-posting loop below.
        if (binding == null) {
            return;
        }

        // Until the flag is set, this method re-posts itself every 20 ms on the thumbnail. For
        // example, if the enter transition ends at t, the flag flips at t + 2500 ms and the
        // thumbnail fades on the first check after that.
        if (transitionEnded) {
            androidx.transition.Transition action = new Fade();
            action.addListener(new TransitionListenerAdapter() {
                @Override
                public void onTransitionEnd(androidx.transition.Transition action) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                }
            });
            TransitionManager.beginDelayedTransition(binding.getRoot(), action);

            binding.thumbnail.setVisibility(View.INVISIBLE);
        } else {
            // Wait until the enter transition has ended.
            binding.thumbnail.postOnAnimationDelayed(this::onStarted, 20L);
        }
    }

    @Override
    public void onVideoResumed(int milliseconds) {
        // Do nothing.
    }

    /**
     * Sends "played_a_video" with the same params as EmbeddedPlayerActivity's onPostCreate, once
     * for each start reported by the player.
     */
    @Override
    public void onVideoStarted(int milliseconds) {
        // content_id falls back to -1 and content_title to the string "null" when those extras are
        // absent.
        ArrayMap<String, String> params = new ArrayMap<>(4);
        params.put("content_id", Long.toString(getIntent().getLongExtra("ent.extra.ID", -1L)));
        params.put("content_title", String.valueOf(getIntent().getCharSequenceExtra("ent.extra.TITLE")));
        params.put("portal_section",
                ArticleUtils.sectionName(
                        getIntent().getByteExtra("ent.extra.SITE", (byte) -1)));

        String showName = getIntent().getStringExtra("ent.extra.SHOW_NAME");

        if (showName != null) {
            Timber.d("Show Name: %s", showName);
            params.put("show_name", showName);
        } else {
            // The URL extra is only read when no SHOW_NAME extra was given.
            String url = getIntent().getStringExtra("ent.extra.URL");

            if (url.contains("/tv/")) {
                int index = url.indexOf("/tv/");
                // 4 is the length of "/tv/". For ".../tv/good_morning/clip" the segment is
                // "good_morning"; it ends at the next '/' or at the end of the URL.
                int startIndex = index + 4;
                int endIndex = url.indexOf('/', startIndex);
                if (endIndex < 0) {
                    endIndex = url.length();
                }

                // With '_' as the delimiter, "good_morning" becomes "Good_Morning", and the
                // replace below gives "Good Morning".
                String name = WordUtils.capitalize(
                        url.substring(startIndex, endIndex), '_');

                Timber.d("Show Name: %s", name.replace('_', ' '));
                params.put("show_name", name.replace('_', ' '));
            }
        }

        trackEvent("played_a_video", params);
    }

    @Override
    public void onVideoPaused(int milliseconds) {
        // Do nothing.
    }

    @Override
    public void onCompleted() {
        // Do nothing.
    }

    //endregion

    //region FullscreenListener Implementation

    @Override
    public void onEnterFullscreen() {
        // Hides the action bar and close button and sets sticky immersive flags on the root.
        // onExitFullscreen brings the button back and clears the flags but does not show the
        // action bar again.
        getSupportActionBar().hide();
        binding.closeButton.setVisibility(View.INVISIBLE);

        // Keep the system bars hidden while in fullscreen.
        binding.getRoot().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    @Override
    public void onExitFullscreen() {
        binding.closeButton.setVisibility(View.VISIBLE);
        binding.getRoot().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    //endregion

    //region Activity Overrides

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation finishes at once and skips the fade in finishAfterTransition.
        finish();
        return true;
    }

    @Override
    public void finishAfterTransition() {
        // In portrait with a live binding, the thumbnail fades back in over the hidden fragment
        // container, and the platform exit transition runs when that fade ends. Otherwise the
        // platform exit transition runs straight away.
        if (!ContextUtils.isLandscape(this) && binding != null) {
            androidx.transition.Transition action = new Fade();
            action.addListener(new TransitionListenerAdapter() {
                @Override
                public void onTransitionEnd(androidx.transition.Transition action) {
                    NativePlayerActivity.super.finishAfterTransition();
                }
            });
            TransitionManager.beginDelayedTransition(binding.getRoot(), action);

            binding.thumbnail.setVisibility(View.VISIBLE);
            binding.videoFragmentContainer.setVisibility(View.INVISIBLE);
        } else {
            super.finishAfterTransition();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // binding must exist before the close-button listener and prepareTransition use it.
        binding = NativePlayerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.closeButton.setOnClickListener(this::onContainerClick);

        prepareTransition();

        // On recreation the fragment manager restores the fragment added earlier, so none is added
        // again, and the enter transition counts as done.
        if (savedInstanceState != null) {
            transitionEnded = true;
            return;
        }

        // SOURCE 2 selects Dailymotion with the ads parameter. Any other value, including the
        // default 0 when the extra is absent, selects YouTube.
        byte videoSource = getIntent().getByteExtra("ent.extra.SOURCE", (byte) 0);
        String dailymotionId = getIntent().getStringExtra("ent.extra.DAILYMOTION_ID");
        String youtubeId = getIntent().getStringExtra("ent.extra.YOUTUBE_ID");
        String adsParam = getIntent().getStringExtra("ent.extra.ADS_PARAM");
        Timber.d("Ads Param: %s", adsParam);

        VideoFragment fragment;

        if (videoSource == 2) {
            fragment = DailymotionFragment.newInstance(dailymotionId, adsParam, true, 0);
        } else {
            fragment = YoutubeFragment.newInstance(youtubeId, true, 0);
        }

        getSupportFragmentManager()
                .beginTransaction()
                .add(ViewIds.video_fragment_container, fragment)
                .commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops any pending thumbnail load into this view before the binding is dropped.
        Picasso.get().cancelRequest(binding.thumbnail);

        binding = null;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        getSupportActionBar().setHideOnContentScrollEnabled(false);
        // Hides the action bar after creation; no method in this class shows it again.
        getSupportActionBar().hide();
    }

    //endregion

}
