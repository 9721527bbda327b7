/*
 * Shows a vertical list of shelves from a watchlist view model, with a status row for errors
 * placed ahead of the shelves in one ConcatAdapter that is built in onCreate and attached in
 * onViewCreated. Data and errors arrive through onData and onError, and each result also stops the
 * pull-to-refresh spinner. Item clicks open a stream player for id 0 and an episode list
 * otherwise. Carousel actions toggle a show in the watchlist with a stored reCAPTCHA token, or
 * load a new token through a web view first. A sign-in flag in settings decides whether a resume
 * reloads and whether the server sync resets, and the host activity is told when a sync starts and
 * ends.
 */
package ent.feature.evdano.listing;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import evdano.watchlist.BaseHiltFragment;
import evdano.watchlist.ShelfAdapter;
import evdano.watchlist.ShowActionListener;
import evdano.watchlist.SyncStateListener;
import evdano.watchlist.WatchlistViewModel;

import androidx.core.app.ActivityOptionsCompat;

import app.analytics.IntentUtils;
import app.binding3.EvdaNoCarouselBinding;
import app.binding3.EvdaNoRefresherBinding;
import app.lifecycle.Refreshable;
import timber.log.Timber;
import com.valvotro.entertainment.mobile.R;
import app.ui.result.Result;

import ent.core.settings.SettingsFragment;
import ent.core.utils.RecaptchaHelper;
import ent.feature.evdano.api.ShelfData;
import ent.feature.evdano.api.ShowData;
import ent.feature.evdano.inside.ContinueWatchingActivity;
import ent.feature.evdano.inside.EpisodeListActivity;

import java.util.List;

import adapters.StatusAdapter;
import listeners.ShowClickListener;
import listeners.ShowLongClickListener;

public class EvdaNoFragment
    extends BaseHiltFragment<List<ShelfData>, WatchlistViewModel>
    implements ShowClickListener<ShowData>,
    ShowLongClickListener<ShowData>, ShowActionListener<ShowData>, Refreshable {

  public EvdaNoRefresherBinding binding;
  public RecaptchaHelper recaptchaHelper;
  public ShelfAdapter shelfPresenter;
  /**
   * Nullable because onDestroy clears it, so callbacks that run after destruction would see null
   * here.
   */
  @Nullable public StatusAdapter errorAdapter;
  public ConcatAdapter concatAdapter;
  public SyncStateListener actionListener;
  /**
   * Set once the delayed scroll to the shelf at index 1 is posted, and cleared in onStop so that
   * scroll can run again after the fragment restarts.
   */
  public boolean retryScheduled = false;

  public EvdaNoFragment() {
    super("evdano/", "Full Episodes", R.layout.full_episodes);
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    // The host must implement SyncStateListener; any other host fails at attach time instead of
    // later, when a sync starts.
    if (context instanceof SyncStateListener) {
      actionListener = (SyncStateListener) context;
    } else {
      throw new RuntimeException(context.toString()
          + " must implement EvdaNoActionListener");
    }
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    concatAdapter = new ConcatAdapter();
    recaptchaHelper = new RecaptchaHelper(requireActivity());
    errorAdapter = new StatusAdapter();
    // Added before the shelf adapter, so status rows always come before every shelf row in the
    // combined list.
    concatAdapter.addAdapter(errorAdapter);
    // The fragment serves as the click, long-click and carousel-action listener for every shelf.
    shelfPresenter = new ShelfAdapter(this, this, this);
    concatAdapter.addAdapter(shelfPresenter);

  }

  @Override public void onDestroy() {
    super.onDestroy();
    shelfPresenter = null;
    errorAdapter = null;
    concatAdapter = null;
    // Turns the sign-in flag on, so the next onResume of a new instance reloads and asks for a
    // reset sync.
    SettingsFragment.setFromSignIn(this.requireContext(), true);
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // The adapters live for the whole fragment and outlive the view, so the RecyclerView is
    // unhooked from them before the binding is dropped.
    binding.scroller.setAdapter(null);
    binding = null;
  }

  @Override public void onResume() {
    super.onResume();
    if (shelfPresenter != null) {
      shelfPresenter.startAutoScroll();
    }
    // Both this check and reloadContent read the same flag, so a reload from here always asks the
    // view model for a reset sync.
    if (SettingsFragment.isFromSignIn(this.requireContext())) {
      reloadContent();
    }
  }

  @Override public void onStop() {
    super.onStop();
    if (shelfPresenter != null) {
      shelfPresenter.resumeAutoScroll();
    }
    // Lets onData schedule the jump to the index-1 shelf again after the next start.
    retryScheduled = false;
  }

  @Override public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
    binding = EvdaNoRefresherBinding.bind(v);

    // Configure refresher
    binding.fullEpsRefresher.setOnRefreshListener(this::reloadContent);
    // The spinner stays on until handleResult gets the first result.
    binding.fullEpsRefresher.setRefreshing(true);

    // Configure scroller
    RecyclerView scroller = binding.scroller;
    Context context = scroller.getContext();
    DividerItemDecoration shelfDivider =
        new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
    shelfDivider.setDrawable(
        AppCompatResources.getDrawable(context, R.drawable.divider_shelves));
    scroller.addItemDecoration(shelfDivider);
    // Decorations draw in the order they are added, so these two paint over the shelf divider at
    // the bottom of the first and second rows.
    scroller.addItemDecoration(new EvdaNoFragment.EraserDividerDecoration(context));
    scroller.addItemDecoration(new EvdaNoFragment.CarouselDividerDecoration(context));
    scroller.setAdapter(concatAdapter);
    // Fixed size is declared because item changes do not resize the RecyclerView itself.
    scroller.setHasFixedSize(true);
  }


  @Override public void onItemClick(ShowData content, View view) {
    // An id of 0 marks a stream entry. Its source, ids, thumbnail and title go in the extras that
    // KapusoStreamPlayerActivity reads, and its thumbnail view is the shared element of the
    // transition.
    if (content.getId() == 0L) {
      Intent streamIntent = new Intent(getContext(), KapusoStreamPlayerActivity.class);
      streamIntent.putExtra("ent.extra.SOURCE", content.getDmSelected());
      streamIntent.putExtra("ent.extra.DAILYMOTION_ID", content.getDailymotionId());
      streamIntent.putExtra("ent.extra.YOUTUBE_ID", content.getYoutubeId());
      streamIntent.putExtra("ent.extra.THUMBNAIL", content.getThumbnailUrl());
      streamIntent.putExtra("ent.extra.TITLE", content.getShowTitle());
      startActivity(streamIntent, ActivityOptionsCompat.makeSceneTransitionAnimation(
          requireActivity(), view.findViewById(R.id.thumbnail),
          getString(R.string.name_web_thumbnail)).toBundle());
    } else {
      Intent showIntent = new Intent(requireContext(), EpisodeListActivity.class);
      showIntent.putExtra("ent.extra.CONTENT", content);
      startActivity(showIntent, IntentUtils.createScaleUpOptions(view).toBundle());
    }
  }

  @Override
  public void onShowAction(ShowData showData, EvdaNoCarouselBinding carouselBinding,
      String action) {
    // "update" tells the host that a sync has started. A result returned directly by the view
    // model updates the icon and label at once. A missing token or a failed call sends the work to
    // requestWatchlistChange, whose callbacks end the sync.
    if (action.equals("update")) {
      if (actionListener != null) {
        actionListener.onSyncStateChanged(true);
      }
      String recaptchaToken = SettingsFragment.getRecaptchaToken(requireContext());
      if (recaptchaToken.isEmpty()) {
        requestWatchlistChange(showData, carouselBinding);
        // Returns early because onWatchlistUpdated or onWatchlistError sends the end-of-sync
        // notice once the token arrives.
        return;
      }

      if (getViewModel().isInLocalWatchlist(showData.getId())) {
        if (getViewModel().removeFromWatchlist(showData, recaptchaToken)) {
          carouselBinding.myWatchlistIcon.setImageResource(R.drawable.watchlist_add);
          carouselBinding.watchlistText.setText(R.string.add_my_watchlist);
        } else {
          requestWatchlistChange(showData, carouselBinding);
        }
      } else {
        if (getViewModel().addToWatchlist(showData, recaptchaToken)) {
          carouselBinding.myWatchlistIcon.setImageResource(R.drawable.watchlist_check);
          carouselBinding.watchlistText.setText(R.string.added_my_watchlist);
        } else {
          requestWatchlistChange(showData, carouselBinding);
        }
      }
      if (actionListener != null) {
        actionListener.onSyncStateChanged(false);
      }
    } else if (action.equals("check")) {
      // "check" only brings the icon and label in line with local watchlist state and starts no
      // sync.
      if (getViewModel().isInLocalWatchlist(showData.getId())) {
        carouselBinding.myWatchlistIcon.setImageResource(R.drawable.watchlist_check);
        carouselBinding.watchlistText.setText(R.string.added_my_watchlist);
      } else {
        carouselBinding.myWatchlistIcon.setImageResource(R.drawable.watchlist_add);
        carouselBinding.watchlistText.setText(R.string.add_my_watchlist);
      }
    }
  }

  @Override public void onItemLongClick(ShowData showData, View view) {
    // The pressed show is not passed along. Every long press opens the same screen and scales up
    // from the pressed view.
    startActivity(
        new Intent(requireContext(), ContinueWatchingActivity.class),
        IntentUtils.createScaleUpOptions(view).toBundle());
  }

  public final void requestWatchlistChange(
      ShowData showData, EvdaNoCarouselBinding carouselBinding) {
    // Needs a live view, because the token is loaded in the binding's web view. Success or failure
    // comes back through the two callbacks below.
    recaptchaHelper.loadRecaptcha(binding.recaptchaWebview,
        token  -> onWatchlistUpdated(showData, carouselBinding, token), 
          e -> onWatchlistError(e)); 
  }

  public final void scrollToShelf() {
    // Position 1 in the combined adapter, which is the second row after any status rows.
    int topItemIndex = 1;
    binding.scroller.scrollToPosition(topItemIndex);
  }

  public final void onWatchlistUpdated(ShowData showData,
      EvdaNoCarouselBinding carouselBinding, String recaptchaToken) {
    // Decides add or remove from local state when the token arrives, and ignores the view model's
    // return value, so the icon follows the intended change.
    if (getViewModel().isInLocalWatchlist(showData.getId())) {
      getViewModel().removeFromWatchlist(showData, recaptchaToken);
      carouselBinding.myWatchlistIcon.setImageResource(R.drawable.watchlist_add);
      carouselBinding.watchlistText.setText(R.string.add_my_watchlist);
    } else {
      getViewModel().addToWatchlist(showData, recaptchaToken);
      carouselBinding.myWatchlistIcon.setImageResource(R.drawable.watchlist_check);
      carouselBinding.watchlistText.setText(R.string.added_my_watchlist);
    }
    if (actionListener != null) {
      actionListener.onSyncStateChanged(false);
    }
  }

  public final void onWatchlistError(Exception error) {
    if (actionListener != null) {
      actionListener.onSyncStateChanged(false);
    }
    Timber.d(error, "Unable to update watchlist");
  }

  public final void reloadContent() {
    // Shelves and watchlist are refreshed together. The sign-in flag decides whether the watchlist
    // sync resets.
    getViewModel().refreshShelves();
    boolean shouldReset = SettingsFragment.isFromSignIn(this.requireContext());
    getViewModel().syncWatchlistWithServer(shouldReset);
  }

  @Override public void refresh() {
    // Called from outside the fragment to bring the list back to its top.
    binding.scroller.smoothScrollToPosition(0);
  }

  /**
   * Draws divider_eraser across the bottom edge of adapter position 0, but only while that row is
   * the first attached child. Example: decorated bottom 400, translation 0 and an intrinsic height
   * of 2 give a strip from 398 to 400.
   */
  public static class EraserDividerDecoration extends RecyclerView.ItemDecoration {
    public final Drawable dividerDrawable;
    public final Rect bounds;

    public EraserDividerDecoration(Context context) {
      this.dividerDrawable = AppCompatResources.getDrawable(context, R.drawable.divider_eraser);
      this.bounds = new Rect();
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent,
        @NonNull RecyclerView.State state) {
      if (parent.getLayoutManager() == null || parent.getChildCount() < 1) {
        return;
      }
      View firstChild = parent.getChildAt(0);
      if (parent.getChildAdapterPosition(firstChild) != 0) {
        return;
      }
      int left = 0;
      int right;
      c.save();
      // With clip-to-padding on, the strip and the clip stay inside the padding. Otherwise the
      // strip spans the full width.
      if (parent.getClipToPadding()) {
        left = parent.getPaddingLeft();
        right = parent.getWidth() - parent.getPaddingRight();
        c.clipRect(
            left,
            parent.getPaddingTop(),
            right,
            parent.getHeight() - parent.getPaddingBottom()
        );
      } else {
        right = parent.getWidth();
      }

      parent.getDecoratedBoundsWithMargins(firstChild, bounds);
      // Adds translationY so the strip moves with the row during item animations.
      int bottom = bounds.bottom + Math.round(firstChild.getTranslationY());
      int top = bottom - dividerDrawable.getIntrinsicHeight();

      dividerDrawable.setBounds(left, top, right, bottom);
      dividerDrawable.draw(c);

      c.restore();
    }
  }

  /**
   * Draws divider_carousel at the bottom of adapter position 1, which must be a ConstraintLayout.
   * It checks child 0 first, because once position 0 scrolls away the carousel can be the first
   * attached child, and falls back to child 1.
   */
  public static class CarouselDividerDecoration extends RecyclerView.ItemDecoration {
    public final Drawable dividerDrawable;
    public final Rect bounds;

    public CarouselDividerDecoration(Context context) {
      this.dividerDrawable = AppCompatResources.getDrawable(context,
          R.drawable.divider_carousel);
      this.bounds = new Rect();
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent,
        @NonNull RecyclerView.State state) {
      if (parent.getLayoutManager() == null || parent.getChildCount() < 2) {
        return;
      }
      View secondChild = parent.getChildAt(0);
      if (!(secondChild instanceof ConstraintLayout)) {
        secondChild = parent.getChildAt(1);
      }
      if (parent.getChildAdapterPosition(secondChild) != 1 || !(secondChild instanceof ConstraintLayout)) {
        return;
      }
      int left = 0;
      int right;
      c.save();
      if (parent.getClipToPadding()) {
        left = parent.getPaddingLeft();
        right = parent.getWidth() - parent.getPaddingRight();
        c.clipRect(
            left,
            parent.getPaddingTop(),
            right,
            parent.getHeight() - parent.getPaddingBottom()
        );
      } else {
        right = parent.getWidth();
      }

      parent.getDecoratedBoundsWithMargins(secondChild, bounds);
      int bottom = bounds.bottom + Math.round(secondChild.getTranslationY());
      int top = bottom - dividerDrawable.getIntrinsicHeight();

      dividerDrawable.setBounds(left, top, right, bottom);
      dividerDrawable.draw(c);

      c.restore();
    }
  }

  @Override public void onError(Result<?> error) {
    Timber.d(error.getError(), "Unable to load shelves");
    // The status adapter shows the message while the shelf list is cleared, so only the error is
    // visible.
    errorAdapter.setMessage(error.getErrorMessage(getResources()));
    shelfPresenter.submitList(null);
  }

  @Override public void onData(List<ShelfData> shelfData) {
    // A null message removes the status row, so the shelves start at the top again.
    errorAdapter.setMessage(null);
    shelfPresenter.submitList(shelfData);
    int topItemIndex = 1;
    int startValue = 100;

    // With at least two shelves, when the shelf at index 1 has type 0xFFFE, the list scrolls to it
    // once after 100 ms. retryScheduled blocks repeats until onStop.
    if (shelfData.size() > topItemIndex
        && shelfData.get(topItemIndex).getDetails().getShelfIdValue() == 0xFFFE && !retryScheduled) {
      retryScheduled = true;
      // Posted on the main looper; the binding check inside covers a view destroyed during the 100
      // ms wait.
      Handler handler = new Handler(Looper.getMainLooper());

      // Schedule after 100ms
      handler.postDelayed(()
          -> { if (binding != null) scrollToShelf(); }, startValue);
    }
  }

  @Override public void handleResult(Result<List<ShelfData>> result) {
    super.handleResult(result);
    // Runs after the base class has handled the result, so the spinner stops on data and on errors
    // alike.
    binding.fullEpsRefresher.setRefreshing(false);
  }
}
