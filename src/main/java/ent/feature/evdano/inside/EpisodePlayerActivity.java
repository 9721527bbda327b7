/*
 * Plays a full episode on a screen that shares a poster image with the screen that opened it.
 * onCreate reads the show and episode from the view model, inflates the layout and loads the
 * poster with Picasso. When the intent carries a rounding percentage and the window has a
 * shared-element enter transition, that transition is postponed until the image loads or fails.
 * showData then adds a Dailymotion or YouTube player fragment once. The player callbacks report
 * playback, save progress or reload the episode, and set videoPlaying, which back handling reads
 * to pause the video instead of leaving. transitionDone links the enter transition to onStarted,
 * which polls until it is set and then fades the poster out.
 */
package ent.feature.evdano.inside;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.transition.Transition;
import android.view.View;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.squareup.picasso.Picasso;

import app.account2.UserAccounts;
import app.analytics.ChartbeatTracker;
import app.analytics.ContextUtils;
import app.analytics.IntentUtils;
import androidx.collection.ArrayMap;
import app.ui.result.Result;

import app.binding3.EpisodePlayerBinding;
import app.dialog.ErrorDialogFragment;
import app.episodes.EpisodeDetailViewModel;
import app.episodes.InjectableEpisodePlayerActivity;
import com.squareup.picasso.Callback;
import timber.log.Timber;
import app.player.FullscreenListener;
import app.player.PlayerEventListener;
import kotlin.Triple;
import app.resources5.DrawableRes;
import app.resources5.ViewIds;

import ent.core.players.DailymotionFragment;
import ent.core.players.VideoFragment;
import ent.core.players.YoutubeFragment;
import ent.core.settings.SettingsFragment;
import ent.feature.evdano.api.EpisodeData;
import ent.feature.evdano.api.ShowData;

import androidx.transition.TransitionManager;
import androidx.transition.Fade;
import androidx.transition.TransitionListenerAdapter;

/**
 * Player details screen for full episode video
 * */
public class EpisodePlayerActivity extends InjectableEpisodePlayerActivity<Triple<Byte, Integer,String>, EpisodeDetailViewModel>  implements FullscreenListener, PlayerEventListener {
    /**
     * Read in onCreate to decide whether to open the add-account flow, and cleared in onDestroy.
     */
    public UserAccounts userAccounts;
    /**
     * Set from the third element of the player request in showData; while it is null, trackEvent
     * drops every event and addScreenParams adds nothing.
     */
    public String keywords;
    public ShowData show;
    public EpisodeData episode;
    /**
     * Holds the duration from the last onVideoStarted call, which onVideoPaused uses as its
     * end-of-video reference.
     */
    public int videoDuration;
    /**
     * True between a start or resume and the next pause or completion; while true, back presses
     * pause the player instead of leaving.
     */
    public boolean videoPlaying;
    /**
     * Set at once when no enter transition is postponed, otherwise 2.5 seconds after the
     * shared-element enter transition ends; onStarted waits for it.
     */
    public boolean transitionDone;
    public EpisodePlayerBinding binding;

    /**
     * Attached to the window's shared-element enter transition in startPostponedTransition, and
     * removes itself on the first end so it does not fire again for later runs.
     */
    public final Transition.TransitionListener transitionListener = new Transition.TransitionListener() {
        private void markTransitionDone() {
            transitionDone  = true;
        }
        @Override
        public void onTransitionStart(Transition transition) { }

        @Override
        public void onTransitionEnd(Transition transition) {
            if (binding != null) {
                // The 2500 ms delay keeps the poster on screen a while after the transition before
                // onStarted may hide it; if the binding is already gone, transitionDone is never
                // set.
                binding.thumbnail.postOnAnimationDelayed(this::markTransitionDone, 2500);
            }
            transition.removeListener(this);
        }

        @Override
        public void onTransitionCancel(Transition transition) { }
        @Override
        public void onTransitionPause(Transition transition) { }
        @Override
        public void onTransitionResume(Transition transition) { }
    };

    public EpisodePlayerActivity() {
        // Any result delivered under the error-dialog key closes the screen through
        // onSessionExpiry.
        listenForResult("ent.key.ERROR_DIALOG", this::onSessionExpiry);
    }

    @Override
    public void finishAfterTransition() {
        // The extra is the corner rounding the poster starts from on entry and returns to on exit;
        // when it is 0 or the device is in landscape, the screen just finishes without the return
        // animation.
        float percentage = getIntent().getFloatExtra("ent.extra.PERCENTAGE", 0);
        if(!ContextUtils.isLandscape(this) && percentage != 0 && binding != null){
            ImageFilterView thumbnailView = binding.thumbnail;
            // The poster fades back in over the hidden player first, and the shared-element return
            // starts only when that fade ends, so the poster rather than the video surface
            // animates back.
            androidx.transition.Transition runner = new Fade();
            runner.addListener(new TransitionListenerAdapter() {
                @Override
                public void onTransitionEnd(androidx.transition.Transition runner) {
                    // Rounds the corners from 0 back to the incoming value, e.g. 0 to 0.5 for an
                    // extra of 0.5, the reverse of the entry animation in
                    // startPostponedTransition.
                    ObjectAnimator.ofFloat(thumbnailView, "roundPercent", new float[]{0f, percentage}).start();
                    EpisodePlayerActivity.super.finishAfterTransition();

                }
            });
            TransitionManager.beginDelayedTransition(binding.getRoot(), runner);
            binding.thumbnail.setVisibility(View.VISIBLE);
            binding.videoFragmentContainer.setVisibility(View.INVISIBLE);
        }else{
            finish();
        }

    }

    /**
     * Waits until the enter transition has settled, then hides the poster and unlocks rotation.
     */
    @Override
    public void onStarted() {
        if (binding == null) {
            return;
        }
        if (transitionDone) {
            androidx.transition.Transition runner = new Fade();
            runner.addListener(new TransitionListenerAdapter() {
                @Override
                public void onTransitionEnd(androidx.transition.Transition transitionRunner) {
                    // Full user orientation is requested only once the poster fade has finished.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                }
            });
            TransitionManager.beginDelayedTransition(binding.getRoot(), runner);
            binding.thumbnail.setVisibility(View.INVISIBLE);
            return;
        }
        // Not settled yet, so it retries on an animation frame about 20 ms later, repeating until
        // transitionDone is set or the binding is gone.
        binding.thumbnail.postOnAnimationDelayed(this::onStarted, 20);
    }

    @Override
    public void onEnterFullscreen() {
        getSupportActionBar().hide();
        binding.closeButton.setVisibility(View.INVISIBLE);
        // Sticky immersive mode. onExitFullscreen clears every flag at once by passing SYSTEM_UI_FLAG_VISIBLE.
        binding.getRoot().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    @Override
    public void onExitFullscreen() {
        // Only the close button comes back; the action bar stays hidden, as onPostCreate hides it
        // from the start.
        binding.closeButton.setVisibility(View.VISIBLE);
        binding.getRoot().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Returns false after pausing when a video is playing, meaning the back step should not
     * happen, and true when nothing plays; it expects the player container to hold a
     * VideoFragment.
     */
    public boolean interceptBack(){
        if(videoPlaying){
            VideoFragment playerFragment = (VideoFragment) getSupportFragmentManager().findFragmentById(ViewIds.video_fragment_container);
            playerFragment.pause();
            return false;
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Show and episode must be read before loadPosterImage, which needs the episode image URL.
        show = getViewModel().getShow();
        episode = getViewModel().getEpisode();
        binding = EpisodePlayerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.closeButton.setOnClickListener(this::onBackClicked);
        if (show != null) {
            setTitle(show.getTitle());
        }
        // Only a fresh launch may postpone the enter transition; on recreation the transition
        // counts as done.
        loadPosterImage(savedInstanceState == null);
        if (savedInstanceState == null) {
            // Checked only on first creation, so a rotation does not reopen the add-account flow.
            if (!userAccounts.isLoggedIn() && SettingsFragment.isForceRegistration(this)) {
                IntentUtils.openAddAccount(this);
            }
        }
    }

    /**
     * Postpones the enter transition only when the intent has the percentage extra, a
     * shared-element enter transition exists and postponeTransition is true; otherwise
     * transitionDone is set at once. Both Picasso callbacks resume it, so a failed load still lets
     * the screen appear, showing the error drawable.
     */
    public final void loadPosterImage(boolean postponeTransition) {
        boolean suggestTransition = getIntent().hasExtra("ent.extra.PERCENTAGE");
        Transition sharedElementEnterTransition = getWindow().getSharedElementEnterTransition();
        if (!suggestTransition || sharedElementEnterTransition == null || !postponeTransition) {
            transitionDone = true;
        } else {
            postponeEnterTransition();
        }
        Picasso.get()
                .load(episode.getImageUrl())
                .fit()
                .centerCrop()
                .error(DrawableRes.ic_error_48)
                .into(binding.thumbnail, new Callback() {
                    @Override
                    public void onSuccess() {
                        startPostponedTransition();
                    }
                    @Override
                    public void onError(Exception e) {
                        startPostponedTransition();
                    }
                });
    }

    /**
     * Acts only while transitionDone is false, i.e. after loadPosterImage postponed the
     * transition; it hooks transitionListener, resumes the transition and animates roundPercent
     * from the extra down to 0, e.g. 0.5 to 0, skipping the animation for values of 0 or below.
     */
    public void startPostponedTransition(){
        if(!transitionDone){
            getWindow().getSharedElementEnterTransition().addListener(transitionListener);
            startPostponedEnterTransition();
            float floatExtra = getIntent().getFloatExtra("ent.extra.PERCENTAGE", 0);
            if(floatExtra > 0) {
                ObjectAnimator.ofFloat(binding.thumbnail, "roundPercent", new float[] {floatExtra , 0f}).start();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the pending poster load needs the thumbnail view, so it runs before binding
        // is cleared.
        Picasso.get()
                .cancelRequest(binding.thumbnail);
        binding = null;
        episode = null;
        show = null;
        userAccounts = null;
    }
    public final void  onSessionExpiry(String key, Bundle arguments) {
        finish();
    }
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The title set in onCreate stays on the activity but is not shown, and the bar starts
        // hidden.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().hide();
    }

    @Override
    public void showError(Result<?> result) {
        Timber.e(result.getError(), "Unable to load player");
        ErrorDialogFragment
                .createWithMessage(result.getErrorMessage(getResources()))
                .show(getSupportFragmentManager(), "ent_ResultDialog");
    }

    @Override
    public Intent getParentActivityIntent() {
        Intent intent = super.getParentActivityIntent();
        if (intent != null) {
            // Passes the show to the parent screen; nothing is added when there is no parent
            // intent.
            intent.putExtra("ent.extra.CONTENT", show);
        }
        return intent;
    }

    @Override
    public void onVideoStarted(int duration) {
        Timber.d("onVideoStarted(%d)", duration);
        // Saves the show and sends played_a_video with the episode id and sanitized titles;
        // show_name is added only when a show is present.
        getViewModel().saveShow();
        ArrayMap<String, String> map = new ArrayMap<>(4);
        map.put("content_id", Long.toString(episode.getId()));
        map.put("content_title",  sanitizeTitle(episode.getTitle()));
        map.put("portal_section", "Full Episodes");
        if(show!= null) {
            map.put("show_name", sanitizeTitle(show.getTitle()));
        }
        trackEvent("played_a_video", map);
        // Kept for the near-end check in onVideoPaused.
        videoDuration = duration;
        videoPlaying = true;
    }

    @Override
    public void onVideoResumed(int position) {
        Timber.d("onVideoResumed(%d)", position);
        getViewModel().onPositionChanged(position);
        videoPlaying = true;
    }
    @Override
    public void onVideoPaused(int position) {
        Timber.d("onVideoPaused(%d)", position);
        // A pause within 10 of the end counts as finished: with duration 1200, position 1191 gives
        // 1201 > 1200 and reloads the episode, while 1190 gives exactly 1200 and only saves
        // progress; with no known duration, progress is always saved.
        if (videoDuration > 0 && position + 10 > videoDuration) {
            getViewModel().loadEpisode();
        } else {
            getViewModel().updateProgress(position);
        }
        videoPlaying = false;
    }

    @Override
    public void onCompleted() {
        //onVideoEnded
        Timber.d("onVideoEnded()");
        // Completion reloads the episode rather than saving a final position.
        getViewModel().loadEpisode();
        videoPlaying = false;

    }

    @Override
    public void onBackPressed() {
        // While playing, back only pauses and stays on the screen; the next back after the pause
        // leaves.
        if(videoPlaying) {
            VideoFragment playerFragment = (VideoFragment) getSupportFragmentManager().findFragmentById(ViewIds.video_fragment_container);
            playerFragment.pause();
        }
        else{
            super.onBackPressed();
        }

    }

    @Override
    public ChartbeatTracker createChartbeatHelper() {
        // Adds the episode category as the tracker section on top of the base setup.
        ChartbeatTracker helper = super.createChartbeatHelper();
        helper.setSections(episode.getCategoryName());
        return helper;
    }

    @Override
    public void showData(Triple<Byte, Integer, String> playerRequest) {
        // Keywords are stored before the screen_view event so that it passes the keywords check in
        // trackEvent; the second element is handed to the player fragment.
        keywords = playerRequest.getThird();
        ArrayMap<String, String> params = new ArrayMap<>(10);
        addScreenParams(params);
        trackEvent("screen_view", params);
        // A player is added only when the container is empty, so a repeated showData or a
        // recreated activity keeps the existing fragment.
        if (getSupportFragmentManager().findFragmentById(ViewIds.video_fragment_container) == null) {
            VideoFragment fragment;
            // Kind 2 selects Dailymotion with the show key, or an empty key when there is no show;
            // any other kind selects YouTube.
            if (playerRequest.getFirst().byteValue() == 2) {
                String showId;
                if (show == null) {
                    showId = "";
                } else {
                    showId = show.getEvdaNoKey();
                }
                fragment = DailymotionFragment.newInstance(episode.getDailymotionId(),
                        showId,
                        true,
                        playerRequest.getSecond()
                );
            } else {
                fragment = YoutubeFragment.newInstance(episode.getYoutubeId(),
                        true,
                        playerRequest.getSecond()
                );
            }
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(ViewIds.video_fragment_container, fragment)
                    .commit();
        }
    }

    @Override
    public void addScreenParams(ArrayMap<String, String> params) {
        // While keywords are null nothing is added, not even the base parameters.
        if(keywords != null) {
            super.addScreenParams(params);
            params.put("content_type", "Video");
            params.put("publish_date", episode.getPublishDate());
            params.put("portal_section", "Full Episodes");
            params.put("section", episode.getCategoryName());
            params.put("keywords", keywords);
            if (show != null) {
                params.put("audience_interest", show.getCategory());
                params.put("show_name", sanitizeTitle(show.getTitle()));
            }
        }
    }

    @Override
    public void trackEvent(String name, ArrayMap<String, String> params) {
        // Events are dropped, not queued, while keywords are null, so a played_a_video sent before
        // showData is lost.
        if(keywords != null) {
            super.trackEvent(name, params);
        }
    }
}
