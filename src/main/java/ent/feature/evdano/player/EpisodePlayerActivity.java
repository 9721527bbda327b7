/*
 * Plays one full episode in an embedded YouTube or Dailymotion fragment, with a shared-element
 * thumbnail transition on the way in and out. onCreate binds the layout, starts the thumbnail load
 * and may postpone the enter transition. Once data is loaded, onDataLoaded sets keywords, which
 * allows analytics, sends a screen view and adds the player fragment once. Playback callbacks set
 * isVideoPlaying, which back handling uses to pause instead of leave, and through the presenter
 * they save progress or mark the episode finished. The fullscreen callbacks hide or show the app
 * bar and switch system UI flags.
 */
package ent.feature.evdano.player;

import helpers.ErrorDialogListener;

import handlers.ChronometerTickHandler;

import tasks.DelayedRunnable;

import operators.MappedObservable;

import actions.DelayedAction;

import dialogs.ResultDialog;

import transitions.AutoTransition;
import transitions.TransitionCallback;
import transitions.TransitionManager;
import transitions.TransitionSet;

import views.ViewUtils;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.transition.Transition;
import android.view.View;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.appbar.MaterialToolbar;

import ent.core.players.DailymotionFragment;
import ent.core.players.VideoFragment;
import ent.core.players.YoutubeFragment;
import ent.feature.evdano.api.EpisodeData;
import ent.feature.evdano.api.ShowData;
import ent.feature.evdano.db.EpisodeProgressKey;
import ent.feature.evdano.db.EpisodeProgressRepository;

import bindings.ActivityBinding;

import androidx.collection.ArrayMap;

import playback.FullscreenCallback;
import playback.VideoPlaybackCallback;

import episodes.BaseActivity;
import episodes.EpisodePresenter;
import episodes.ImageLoadCallback;

import utils.PlayerError;
import utils.StringUtil;

import timber.log.Timber;

import results.ResultData;

import io.reactivex.rxjava3.core.Completable;

import io.reactivex.rxjava3.internal.observers.EmptyCompletableObserver;

import imaging.ImageLoader;
import imaging.ImageRequestBuilder;

public class EpisodePlayerActivity extends BaseActivity
	implements VideoPlaybackCallback, FullscreenCallback
{
	@Override
	public final void addAnalyticsParams(ArrayMap map)
	{
		// keywords stays null until onDataLoaded, so no analytics are sent before the episode data
		// arrives.
		if (keywords == null)
			return;

		super.addAnalyticsParams(map);
		map.put("content_type", "Video");
		map.put("publish_date", episode.publishDate);
		map.put("portal_section", "Full Episodes");

		String section = null;
		// Section values other than those listed leave section null, and it is still put into the
		// map as null.
		switch (episode.section)
		{
			case 0: section = "Showbiz News"; break;
			case 1: section = "TV"; break;
			case 2:
			case 4: section = "Celebrity Life"; break;
			case 5: section = "Engage"; break;
			case 6: section = "Kapuso Profiles"; break;
		}

		map.put("section", section);
		map.put("keywords", keywords);

		// When there is no show, the show-specific keys are left out while the episode keys above
		// remain.
		if (show == null)
			return;

		map.put("audience_interest", "idol_sa_kusina".equals(show.slug) || "taste_buddies".equals(show.slug) ? "Food" : "Entertainment");
		map.put("show_name", StringUtil.sanitize(show.name));
	}

	@Override
	public final void trackEvent(String eventName, ArrayMap params)
	{
		if (keywords == null)
			return;

		super.trackEvent(eventName, params);
	}

	public static final int DEFAULT_VALUE = 0;

	public ShowData show;
	public EpisodeData episode;
	public ActivityBinding binding;

	public boolean isVideoPlaying;
	public String keywords;
	public boolean transitionSkipped;
	public int lastPlaybackPosition;

	public EpisodePlayerActivity()
	{
		// The listener is registered in the constructor, so it is in place before any lifecycle
		// callback can deliver a dialog result.
		registerResultListener("ent.key.ERROR_DIALOG", new ErrorDialogListener(10, this));
	}

	@Override
	public final void onExitFullscreen()
	{
		getAppBar().show();
		ConstraintLayout root = (ConstraintLayout) binding.root;
		root.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
	}

	@Override
	public final void onEnterFullscreen()
	{
		getAppBar().hide();
		ConstraintLayout root = (ConstraintLayout) binding.root;
		root.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
	}

	public final void startSharedElementTransition()
	{
		// transitionSkipped is set in onCreate when the enter transition was never postponed, so
		// there is nothing to start.
		if (transitionSkipped)
			return;

		Transition transition = this.getWindow().getSharedElementEnterTransition();
		// The listener removes itself when the transition ends, so one call never leaves a
		// listener behind.
		transition.addListener(transitionListener);

		startPostponedEnterTransition();

		float percentage = this.getIntent().getFloatExtra("ent.extra.PERCENTAGE", 0f);
		// The thumbnail's corner rounding animates from the caller's value down to 0 while the
		// shared element moves in.
		if (percentage > 0f)
			ObjectAnimator.ofFloat((ImageFilterView) binding.thumbnail, "roundPercent", percentage, 0f).start();
	}

	public final Transition.TransitionListener transitionListener = new Transition.TransitionListener()
	{
		@Override public final void onTransitionStart(Transition transition) {}
		@Override public final void onTransitionPause(Transition transition) {}
		@Override public final void onTransitionResume(Transition transition) {}
		@Override public final void onTransitionCancel(Transition transition) {}

		@Override
		public final void onTransitionEnd(Transition transition)
		{
			// The binding check covers the case where the activity was destroyed before the
			// transition ended; otherwise a delayed action runs after 2500 ms.
			if (binding != null)
				((ImageFilterView) binding.thumbnail).postOnAnimationDelayed(new DelayedRunnable(7, EpisodePlayerActivity.this), 2500);
			transition.removeListener(this);
		}
	};

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		EpisodePresenter presenter = ((EpisodePresenter) this.presenter);
		show = presenter.show;
		episode = presenter.episode;

		// Bind the layout views, reporting the first one that is missing
		View view = this.getLayoutInflater().inflate(R.layout.activity_episode_player, null, false);
		// missingId moves forward after each successful lookup, so the exception below names the
		// first view that could not be found.
		int missingId = R.id.thumbnail;
		ImageFilterView thumbnail = (ImageFilterView) ViewUtils.findChildViewById(view, R.id.thumbnail);
		if (thumbnail != null)
		{
			missingId = R.id.toolbar;
			if ((MaterialToolbar) ViewUtils.findChildViewById(view, R.id.toolbar) != null)
			{
				missingId = R.id.player;
				FragmentContainerView player = (FragmentContainerView) ViewUtils.findChildViewById(view, R.id.player);
				if (player != null)
				{
					ConstraintLayout root = (ConstraintLayout) view;
					binding = new ActivityBinding(root, thumbnail, player);
					this.setContentView(root);

					boolean isFreshStart = savedInstanceState == null;
					boolean hasPercentExtra = this.getIntent().hasExtra("ent.extra.PERCENTAGE");
					Transition transition = getWindow().getSharedElementEnterTransition();

					// The enter transition is postponed only on a fresh start that has a
					// percentage extra and a shared-element transition. In every other case,
					// including recreation from saved state, it is marked skipped.
					if (hasPercentExtra && transition != null && isFreshStart)
						postponeEnterTransition();
					else
						transitionSkipped = true;

					ImageRequestBuilder builder = ImageLoader.get().load(episode.imageUrl);
					builder.fit = true;
					builder.centerCrop();
					builder.placeholder(R.drawable.ent_no_image_16x9);
					builder.into((ImageFilterView) binding.thumbnail, new ImageLoadCallback(this));
					return;
				}
			}
		}
		String resourceName = view.getResources().getResourceName(missingId);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	@Override
	public final void onDestroy()
	{
		super.onDestroy();

		// The image request is cancelled while binding is still set, because the thumbnail view is
		// reached through it.
		ImageLoader.get().cancelRequest((ImageFilterView) binding.thumbnail);
		// Clearing binding makes the binding checks in the transition callback and
		// enforceOrientation return early after destruction.
		binding = null;
		episode = null;
		show = null;
	}

	@Override
	public final void onPostCreate(Bundle savedInstanceState)
	{
		super.onPostCreate(savedInstanceState);
		getAppBar().setUp();
	}

	@Override
	public final void onBackPressed()
	{
		// While a video plays, back only pauses it; the activity is left on a later press, once
		// the pause callback has cleared isVideoPlaying.
		if (isVideoPlaying)
			((VideoFragment) getSupportFragmentManager().findFragmentById(R.id.player)).pause();
		else
			super.onBackPressed();
	}

	@Override
	public final boolean interceptBack()
	{
		if (isVideoPlaying)
			((VideoFragment) getSupportFragmentManager().findFragmentById(R.id.player)).pause();
		else
			return super.interceptBack();
		return false;
	}

	@Override
	public final void enforceOrientation()
	{
		if (binding == null)
			return;

		// Without a shared transition, the thumbnail is hidden with an animation and the
		// orientation request waits until that animation ends. Otherwise a delayed action runs
		// after 20 ms.
		if (transitionSkipped)
		{
			TransitionSet transition = new AutoTransition();
			transition.addListener(new TransitionCallback()
			{
				@Override
				public final void onTransitionEnd(TransitionSet transition)
				{
					setRequestedOrientation(13);
				}
			});
			TransitionManager.beginDelayedTransition((ConstraintLayout) binding.root, transition);
			((ImageFilterView) binding.thumbnail).setVisibility(View.INVISIBLE);
		}
		else
		{
			((ImageFilterView) binding.thumbnail).postOnAnimationDelayed(new DelayedAction(8, this), 20);
		}
	}

	@Override
	public final void finishAfterTransition()
	{
		Intent intent = this.getIntent();
		final float percentage = intent.getFloatExtra("ent.extra.PERCENTAGE", 0f);
		// The reverse animation runs only in non-landscape orientation, when a nonzero percentage
		// was passed and the views are still bound; in all other cases the activity just finishes.
		if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE && percentage != 0f && binding != null)
		{
			TransitionSet transition = new AutoTransition();
			final ImageFilterView image = (ImageFilterView) binding.thumbnail;
			transition.addListener(new TransitionCallback()
			{
				@Override
				public final void onTransitionEnd(TransitionSet transition)
				{
					ObjectAnimator.ofFloat(image, "roundPercent", 0f, percentage).start();
					// The superclass finish is called inside the end callback, so the
					// shared-element return starts only after the thumbnail is shown again and its
					// rounding begins animating back.
					EpisodePlayerActivity.super.finishAfterTransition();
				}
			});

			TransitionManager.beginDelayedTransition((ConstraintLayout) binding.root, transition);
			((ImageFilterView) binding.thumbnail).setVisibility(View.VISIBLE);
			((FragmentContainerView) binding.player).setVisibility(View.INVISIBLE);
		}
		else
		{
			this.finish();
		}
	}

	@Override
	public final void onVideoStarted2(int position)
	{
		Timber.d("onVideoStarted(%d)", position);
		EpisodePresenter presenter = (EpisodePresenter) this.presenter;
		ShowData presenterShow = presenter.show;
		if (presenterShow != null)
		{
			// The work is subscribed with an empty observer that is added to the presenter's
			// disposables, so it is disposed together with the presenter's other work.
			Completable completable = new MappedObservable<>(presenter.repository.loadShow(presenterShow), new ChronometerTickHandler(15, presenter));
			EmptyCompletableObserver observer = new EmptyCompletableObserver();
			completable.subscribe(observer);
			presenter.disposables.add(observer);
		}

		ArrayMap<String, String> params = new ArrayMap<>(4);
		params.put("content_id", Long.toString(episode.id));
		params.put("content_title", StringUtil.sanitize(episode.title));
		params.put("portal_section", "Full Episodes");
		if (show != null)
			params.put("show_name", StringUtil.sanitize(show.name));

		trackEvent("played_a_video", params);
		// The start position is remembered so that onVideoPaused2 can compare the pause position
		// against it.
		lastPlaybackPosition = position;
		isVideoPlaying = true;
	}

	@Override
	public final void onVideoResumed2(int position)
	{
		Timber.d("onVideoResumed(%d)", position);
		((EpisodePresenter) presenter).getClass();
		isVideoPlaying = true;
	}

	@Override
	public final void onVideoPaused2(int position)
	{
		Timber.d("onVideoPaused(%d)", position);
		// With a start position of 100, a pause at 95 gives 105 > 100 and marks the episode
		// finished, while a pause at 80 gives 90 and stores 80 as progress. A start position of 0
		// always stores progress.
		if (lastPlaybackPosition > 0 && position + 10 > lastPlaybackPosition)
		{
			((EpisodePresenter) presenter).markFinished();
		}
		else
		{
			EpisodePresenter presenter = (EpisodePresenter) this.presenter;
			EpisodeProgressRepository repository = presenter.repository;
			repository.getClass();
			// The key pairs the episode id with the pause position, and upsert keeps one progress
			// row per key.
			EpisodeProgressKey key = new EpisodeProgressKey(presenter.episode.id, position);
			Completable completable = EpisodeProgressRepository.applySchedulers(repository.dao.upsert(key));
			EmptyCompletableObserver observer = new EmptyCompletableObserver();
			completable.subscribe(observer);
			presenter.disposables.add(observer);
		}
		isVideoPlaying = false;
	}

	@Override
	public final void onVideoEnded2()
	{
		Timber.d("onVideoEnded()");
		((EpisodePresenter) presenter).markFinished();
		isVideoPlaying = false;
	}

	@Override
	public final Intent getParentActivityIntent()
	{
		Intent intent = super.getParentActivityIntent();
		if (intent != null)
			intent.putExtra("ent.extra.CONTENT", show);
		return intent;
	}

	@Override
	public final void onPlayerError(PlayerError error)
	{
		Timber.e(error.cause, "Unable to load player");
		ResultDialog.newInstance(null, error.getMessage(getResources()), DEFAULT_VALUE).show(getSupportFragmentManager(), "ent_ResultDialog");
	}

	@Override
	public final void onDataLoaded(Object data)
	{
		ResultData result = (ResultData) data;

		// Setting keywords first makes the analytics calls below run instead of returning early.
		keywords = (String) result.getKeywords();

		ArrayMap<String, String> params = new ArrayMap<>(10);
		this.addAnalyticsParams(params);
		this.trackEvent("screen_view", params);

		// The fragment manager restores an existing player after recreation, so a new one is added
		// only when none is present.
		if (getSupportFragmentManager().findFragmentById(R.id.player) == null)
		{
			VideoFragment videoFragment;
			// Platform 2 plays through Dailymotion, anything else through YouTube
			if (((Byte) result.getPlatform()).byteValue() == 2)
			{
				// Slashes in the show path become underscores, so "shows/abc" gives the tag
				// "full_episodes_shows_abc"; without a show the tag is empty.
				String tag = show == null ? "" : "full_episodes_" + show.path.replace('/', '_');

				// The video object's id is used when present, and the episode's own id field
				// otherwise; the YouTube branch below follows the same rule.
				String videoId = episode.video == null ? episode.dailymotionId : episode.video.dailymotionId;
				videoFragment = DailymotionFragment.newInstance((Integer) result.getStartPosition(), videoId, tag);
			}
			else
			{
				String videoId = episode.video == null ? episode.youtubeId : episode.video.youtubeId;
				videoFragment = YoutubeFragment.newInstance((Integer) result.getStartPosition(), videoId);
			}

			FragmentManager supportFragmentManager = this.getSupportFragmentManager();
			BackStackRecord transaction = new BackStackRecord(supportFragmentManager);
			transaction.doAddOp(R.id.player, videoFragment, null, 1);
			transaction.commitInternal(false);
		}
	}
}
