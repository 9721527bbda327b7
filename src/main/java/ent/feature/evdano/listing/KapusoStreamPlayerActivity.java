/*
 * Plays one stream in a child fragment picked by the source byte in the intent, with 1 for
 * Dailymotion and anything else for YouTube. A thumbnail drawn over the player is the
 * shared-element target. The enter transition waits until the thumbnail loads or fails. Once it
 * ends, transitionDone is set after 2.5 s, and onStarted polls until then, then fades the
 * thumbnail out and frees the screen orientation. On a portrait exit the thumbnail fades back over
 * the player first, fullscreen callbacks toggle the close button and system bars, and playback
 * start is logged as an analytics event.
 */
package ent.feature.evdano.listing;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.transition.Transition;
import android.view.View;

import com.squareup.picasso.Picasso;

import ent.core.players.DailymotionFragment;
import ent.core.players.VideoFragment;
import ent.core.players.YoutubeFragment;

import app.analytics.ContextUtils;
import app.binding3.LiveStreamPlayerBinding;
import app.player.FullscreenListener;
import app.player.PlayerEventListener;
import com.valvotro.entertainment.mobile.R;
import app.ui.result.AnalyticsActivity;

import org.apache.commons.lang3.StringUtils;

import androidx.transition.TransitionListenerAdapter;
import androidx.transition.TransitionManager;

import com.squareup.picasso.Callback;

public class KapusoStreamPlayerActivity
    extends AnalyticsActivity
    implements FullscreenListener, PlayerEventListener {

  public LiveStreamPlayerBinding binding;
  /**
   * True at once with no shared-element transition or on recreation; otherwise set 2500 ms after
   * the enter transition ends.
   */
  public boolean transitionDone;
  /**
   * 1 means Dailymotion and 0 means YouTube; any other value plays YouTube but logs no content_id.
   */
  public byte sourceType;
  public String dailymotionId;
  public String youtubeId;

  private void onCloseClicked(View v) {
    // The close button behaves like the back button.
    getOnBackPressedDispatcher().onBackPressed();
  }

  private void loadThumbnail() {
    Transition transition = getWindow().getSharedElementEnterTransition();
    if (transition != null) {
      transition.addListener(transitionListener);
      // Every branch below calls startPostponedEnterTransition, so the postponed transition always
      // resumes after the thumbnail attempt.
      postponeEnterTransition();
    } else {
      transitionDone = true;
    }

    String thumbnail = getIntent().getStringExtra("ent.extra.THUMBNAIL");
    if (StringUtils.isNotEmpty(thumbnail)) {
      Picasso.get()
          .load(thumbnail)
          .fit()
          .centerInside()
          .error(R.drawable.ic_error_48)
          .into(binding.thumbnail, new Callback() {
            @Override public void onSuccess() {
              startPostponedEnterTransition();
            }

            @Override public void onError(Exception e) {
              startPostponedEnterTransition();
            }
          });
    } else {
      // With no thumbnail URL, a bundled logo fills the shared element and the transition resumes
      // at once.
      binding.thumbnail.setImageResource(R.drawable.logo_gma);
      startPostponedEnterTransition();
    }
  }

  public final Transition.TransitionListener transitionListener =
      new Transition.TransitionListener() {

        public final void markTransitionDone() {
          transitionDone = true;
        }

        @Override public void onTransitionStart(Transition transition) {

        }

        @Override public void onTransitionEnd(Transition transition) {
          if (binding != null) {
            // Posted on the thumbnail view, and skipped once the binding is gone, so no flag is
            // set on a destroyed activity.
            binding.thumbnail.postOnAnimationDelayed(this::markTransitionDone, 2500L);
          }
          // Removed at once so the listener acts on a single transition end only.
          transition.removeListener(this);
        }

        @Override public void onTransitionCancel(Transition transition) {

        }

        @Override public void onTransitionPause(Transition transition) {

        }

        @Override public void onTransitionResume(Transition transition) {

        }
      };

  @Override public boolean onSupportNavigateUp() {
    finish();
    return true;
  }

  @Override
  public void finishAfterTransition() {
    // In portrait, the thumbnail fades back in over a hidden player, and the real exit transition
    // starts only when that fade ends. Landscape exits directly.
    if (!ContextUtils.isLandscape(this) && binding != null) {
      androidx.transition.Transition transition = new androidx.transition.Fade();
      transition.addListener(new TransitionListenerAdapter() {
        @Override
        public void onTransitionEnd(androidx.transition.Transition transition) {
          KapusoStreamPlayerActivity.super.finishAfterTransition();
        }
      });
      TransitionManager.beginDelayedTransition(binding.getRoot(), transition);
      binding.thumbnail.setVisibility(View.VISIBLE);
      binding.videoFragmentContainer.setVisibility(View.INVISIBLE);
    } else {
      super.finishAfterTransition();
    }
  }

  @Override public void addScreenParams(androidx.collection.ArrayMap<String, String> params) {
    super.addScreenParams(params);
    // Screen name is "Home - " followed by the cleaned-up title extra.
    params.put("screen_name",
        "Home - " + AnalyticsActivity.sanitizeTitle(
            getIntent().getCharSequenceExtra("ent.extra.TITLE")));
  }

  @Override public void onStarted() {
    if (binding == null) {
      return;
    }
    // Waits until the shared element transition has settled before revealing the player
    if (transitionDone) {
      androidx.transition.Transition transition = new androidx.transition.Fade();
      transition.addListener(new TransitionListenerAdapter() {
        @Override public void onTransitionEnd(androidx.transition.Transition transition) {
          // The device may rotate the player only after the thumbnail has faded out.
          setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
        }
      });
      TransitionManager.beginDelayedTransition(binding.getRoot(), transition);
      binding.thumbnail.setVisibility(View.INVISIBLE);
    } else {
      // Checks again every 20 ms until transitionDone; the null-binding check above stops the loop
      // after onDestroy.
      binding.thumbnail.postOnAnimationDelayed(this::onStarted, 20L);
    }
  }

  @Override public void onCompleted() {
  }

  @Override public void onVideoResumed(int position) {
  }

  @Override public void onVideoPaused(int position) {
  }

  @Override public void onVideoStarted(int duration) {
    // Sized for the at most three keys put below.
    androidx.collection.ArrayMap<String, String> params = new androidx.collection.ArrayMap<>(3);

    if (sourceType == 1) {
      params.put("content_id", dailymotionId);
    } else if (sourceType == 0) {
      params.put("content_id", youtubeId);
    }
    params.put("portal_section", "Full Episodes");
    params.put("show_name", "Kapuso Stream");
    trackEvent("played_a_video", params);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = LiveStreamPlayerBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    binding.closeButton.setOnClickListener(this::onCloseClicked);
    loadThumbnail();

    VideoFragment videoFragment;
    if (savedInstanceState != null) {
      // On recreation the fragment manager restores the player fragment, so none is created here
      // and the player may show right away.
      transitionDone = true;
    } else {
      sourceType = getIntent().
          getByteExtra("ent.extra.SOURCE", (byte) 0);
      dailymotionId = getIntent().getStringExtra("ent.extra.DAILYMOTION_ID");
      youtubeId = getIntent().getStringExtra("ent.extra.YOUTUBE_ID");
      if (sourceType == 1) {
        videoFragment = DailymotionFragment.newInstance(dailymotionId, "", 
            true, 0);
      } else {
        videoFragment = YoutubeFragment.newInstance(youtubeId,
            true, 0);
      }
      // Replace keeps a single player in the container.
      getSupportFragmentManager().beginTransaction()
          .replace(R.id.video_fragment_container, videoFragment)
          .commit();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Cancels the pending thumbnail load before the binding is dropped, so no Picasso callback
    // reaches a released view.
    Picasso.get().cancelRequest(binding.thumbnail);
    binding = null;
  }

  @Override
  public void onEnterFullscreen() {
    getSupportActionBar().hide();
    // Hide close button
    binding.closeButton.setVisibility(View.INVISIBLE);
    // Sticky immersive mode hides both bars, lays the content under them and lets a swipe reveal
    // them briefly.
    binding.getRoot().setSystemUiVisibility(
        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
  }

  @Override
  public void onExitFullscreen() {
    // Show the close button
    binding.closeButton.setVisibility(View.VISIBLE);
    // Clearing all flags brings back the status and navigation bars.
    binding.getRoot().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
  }

  @Override
  public void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    getSupportActionBar().setDisplayShowTitleEnabled(false);
    // The action bar is hidden from the start; only the close button is used to leave.
    getSupportActionBar().hide();
  }
}
