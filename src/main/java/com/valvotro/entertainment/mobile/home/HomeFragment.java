/*
 * Renders the home screen from a loaded HomeData state. showData passes each part of the state to
 * one section method: featured show, trending strip, join-promo count, latest shows and featured
 * artists. It then reveals the content container and hides the error text, and showError does the
 * reverse. View references and the feed-settings subscription are created in onViewCreated and
 * released in onDestroyView, while the adapters and the corner transformation live from onCreate
 * to onDestroy, so they outlast view recreation. The vertical scroll offset is captured in
 * onPause, written to saved state, and reapplied once after the next showData.
 */
package com.valvotro.entertainment.mobile.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import artists.ArtistAdapter;

import binding.FragmentHomeBinding;
import binding.ItemTrendingBinding;

import com.valvotro.entertainment.mobile.trending.api.TrendingItemData;
import com.squareup.picasso.Picasso;

import ent.feature.account.SignInActivity;
import ent.feature.dallavio.api.DallaVioItem;
import ent.feature.evdano.api.ShowData;
import ent.feature.evdano.inside.EpisodeListActivity;
import ent.feature.games.GameActivity;
import ent.feature.games.impl.GameType;
import ent.feature.music.api.ArtistItemData;
import ent.feature.music.inside.artist.ArtistActivity;

import dallavio.DallaVioIntents;

import homedata.HomeData;

import homescreen.HomeViewModel;
import homescreen.StateFragment;

import imaging.ImageTransformation;

import java.util.List;

import loading.LoadResult;

import timber.log.Timber;

import options.SceneTransitionOptions;

import io.reactivex.rxjava3.disposables.Disposable;

import res.Dimens;
import res.Drawables;
import res.Ids;
import res.Layouts;
import res.Plurals;
import res.Strings;

import scrolling.ScrollableToTop;

import session.FeedSettings;
import session.SessionManager;

import shapes.RoundedCornersTransform;

import shows.ShowAdapter;

import transitions.TransitionOptions;

import util.StringUtil;

/**
 * Overrides StateFragment's showData, showError and onResult to render HomeViewModel load results;
 * ScrollableToTop adds scrollToTop for callers.
 */
public class HomeFragment extends StateFragment<HomeData, HomeViewModel> implements ScrollableToTop {
    //- vars ---------------------------------------
    public FragmentHomeBinding binding;
    /**
     * Shortcut into binding, set in onViewCreated and cleared in onDestroyView.
     */
    public ViewGroup contentContainer;
    /**
     * Found on the root by Ids.error_container rather than through a binding field; shown only
     * when loading fails.
     */
    public TextView errorText;

    /**
     * Updates the feed title from feed settings; it is created per view and disposed in
     * onDestroyView before binding is cleared.
     */
    public Disposable feedSubscription;

    /**
     * Created in onCreate and kept across view recreation; onDestroyView only detaches it from its
     * list.
     */
    public ShowAdapter showAdapter;
    public ImageTransformation cornerTransformation;
    public ArtistAdapter artistAdapter;
    /**
     * Pending vertical scroll offset in pixels, set in onPause or from saved state and consumed by
     * showData; null means nothing to restore.
     */
    public Integer scrollPosition;

    /**
     * Must be set before onViewCreated, which subscribes to its feed settings, and before any game
     * click, which checks sign-in.
     */
    public SessionManager sessionManager;

    //- init ---------------------------------------
    public HomeFragment() {
        super("", "Home", Layouts.home);
    }

    //- methods ------------------------------------
    public final void showTrendingItems(@NonNull List<TrendingItemData> listData) {
        // The strip is rebuilt from scratch on each call; an empty list hides both header and
        // scroller instead of leaving an empty row.
        if (listData.isEmpty()) {
            // Hide trending items block
            binding.trendingHeader.setVisibility(View.GONE);
            binding.trendingScroller.setVisibility(View.GONE);
        } else {
            // Populate trending items view
            ViewGroup containerView = (ViewGroup) binding.trendingScroller.getChildAt(0);
            // Clearing first keeps repeated showData calls from appending duplicate rows.
            containerView.removeAllViews();

            LayoutInflater inflater = LayoutInflater.from(containerView.getContext());
            for (TrendingItemData itemData : listData) {
                // With attachToRoot set to true, each row is added to the container in list order,
                // so no separate addView is needed.
                ItemTrendingBinding itemBinding = ItemTrendingBinding.inflate(inflater, containerView, true);

                itemBinding.titleText.setText(itemData.getTitle());
                itemBinding.subtitleText.setText(itemData.getSubtitle());

                String imageUrl = itemData.getImageUrl();
                // Items without an image URL show the app logo instead of starting a network load.
                if (StringUtil.hasText(imageUrl)) {
                    Picasso.get()
                            .load(imageUrl)
                            .n(Drawables.throbber)
                            .g()
                            .b()
                            .e(Drawables.ic_error_48)
                            .into(itemBinding.thumbnail);
                } else {
                    itemBinding.thumbnail.setImageResource(Drawables.logo_gma);
                }
                // Each thumbnail gets a distinct transition name from the item id; for example, id
                // 42 yields "Trending Thumbnail - 42".
                itemBinding.thumbnail.setTransitionName("Trending Thumbnail - " + itemData.getId());

                // The lambda captures this row's item, so each row opens its own entry through
                // openDallaVioItem.
                itemBinding.getRoot().setOnClickListener(v -> onTrendingClicked(itemData, v));
            }

            // Show trending items block
            binding.trendingHeader.setVisibility(View.VISIBLE);
            binding.trendingScroller.setVisibility(View.VISIBLE);
        }
    }

    public final void showLatestShows(@NonNull List<ShowData> listData) {
        // showAdapter was built in onCreate with openEpisodeList as its callback.
        showAdapter.setItems(listData);
    }

    public final void showJoinPromos(int count) {
        // Android quantity rules pick the plural form from count. The text is set even for 0, but
        // is then hidden.
        CharSequence txt = getResources().getQuantityText(Plurals.msg_join_promos, count);
        binding.joinPromosText.setText(txt);
        binding.joinPromosText.setVisibility((count > 0) ? View.VISIBLE : View.GONE);
    }

    public final void showFeaturedArtists(@NonNull List<ArtistItemData> listData) {
        artistAdapter.setItems(listData);
    }

    public final void showFeaturedShow(ShowData data) {
        // The check is by reference, so only the ShowData.NONE instance itself hides the section.
        if (data == ShowData.NONE) {
            // No shows to feature
            binding.featuredShowImage.setOnClickListener(null);
            binding.featuredShowButton.setOnClickListener(null);
            binding.featuredShowContainer.setVisibility(View.GONE);
            return;
        }

        // Set latest episode show
        binding.featuredShowTitle.setText(data.getTitle());
        String imageUrl = data.getImageUrl();
        if (StringUtil.hasText(imageUrl)) {
            // Unlike trending thumbnails, this image is rounded by cornerTransformation, and a
            // missing URL shows the error drawable rather than the logo.
            Picasso.get()
                    .load(imageUrl)
                    .n(Drawables.throbber)
                    .g()
                    .a()
                    .transform(cornerTransformation)
                    .e(Drawables.ic_error_48)
                    .into(binding.featuredShowImage);
        } else {
            binding.featuredShowImage.setImageResource(Drawables.ic_error_48);
        }

        // Show latest episode view
        View.OnClickListener listener = v -> onShowClicked(data, v);
        // The image and the button share one listener, so either one opens the same show's episode
        // list.
        binding.featuredShowImage.setOnClickListener(listener);
        binding.featuredShowButton.setOnClickListener(listener);
        binding.featuredShowContainer.setVisibility(View.VISIBLE);
    }

    public final void updateFeedTitle(@NonNull FeedSettings state) {
        int titleRes;
        // Runs on each feed-settings emission. Following at least one show or artist switches the
        // header to the personalized title; otherwise it invites the user to personalize.
        if (state.hasFollowedShows() || state.hasFollowedArtists()) {
            // Header title for personalized content
            titleRes = Strings.title_my_feed;
        } else {
            // Header title when the user has not personalized their feed
            titleRes = Strings.action_personalize_feed;
        }

        binding.feedTitle.setText(titleRes);
    }

    public void onArtistClicked(ArtistItemData data, View view) {
        Intent intent = new Intent(requireContext(), ArtistActivity.class);
        intent.putExtra("ent.extra.ARTIST_ID", data.getId());
        intent.putExtra("ent.extra.ARTIST_CODE", data.getCode());
        intent.putExtra("ent.extra.ARTIST_NAME", data.getName());

        // The activity transition is built from the clicked view, as in the other open methods.
        Bundle transition = TransitionOptions.fromView(view).toBundle();
        startActivity(intent, transition);
    }

    public void onGameClicked(View view) {
        Intent intent;
        // Signed-out users go to sign-in instead. Signed-in users need a button tag that is a
        // String naming a GameType constant, because valueOf throws IllegalArgumentException for
        // unknown names.
        if (sessionManager.isSignedIn()) {
            String gameTypeName = (String) view.getTag();
            GameType gameType = GameType.valueOf(gameTypeName);

            intent = new Intent(requireContext(), GameActivity.class);
            intent.putExtra("ent.extra.GAME_TYPE", gameType);
        } else {
            // Show sign-in page
            intent = new Intent(requireContext(), SignInActivity.class);
        }

        Bundle transition = TransitionOptions.fromView(view).toBundle();
        startActivity(intent, transition);
    }

    public final void onShowClicked(final ShowData data, View clickedView) {
        openEpisodeList(data, clickedView);
    }

    public final void onTrendingClicked(TrendingItemData data, View clickedView) {
        openDallaVioItem(data, clickedView);
    }

    public void openEpisodeList(ShowData data, View clickedView) {
        Intent intent = new Intent(requireContext(), EpisodeListActivity.class);
        intent.putExtra("ent.extra.CONTENT", data);

        Bundle transition = TransitionOptions.fromView(clickedView).toBundle();
        startActivity(intent, transition);
    }

    public void openDallaVioItem(DallaVioItem data, View clickedView) {
        // Disable so as to prevent multiple clicks on same view
        clickedView.setEnabled(false);
        Intent intent = DallaVioIntents.createIntent(requireContext(), data);
        // The shared element is the row's Ids.thumbnail child under the name
        // Strings.name_web_thumbnail, not the per-item name set in showTrendingItems.
        SceneTransitionOptions options = SceneTransitionOptions.makeSceneTransition(
                requireActivity(),
                clickedView.findViewById(Ids.thumbnail),
                getString(Strings.name_web_thumbnail)
        );
        startActivity(intent, options.toBundle());

        // Re-enable the view once this fragment stops
        getLifecycle().a(new DefaultLifecycleObserver() {
            @Override
            public void onStop(@NonNull LifecycleOwner owner) {
                owner.getLifecycle().d(this);
                clickedView.setEnabled(true);
            }
        });
    }

    //- extends StateFragment ----------------------
    @Override
    public void showData(HomeData state) {
        // Show featured show
        ShowData featuredShow = state.getFeaturedShow();
        // Each section method replaces what the previous state showed, so successive states, such
        // as after a refresh, render correctly.
        showFeaturedShow(featuredShow);

        // Show trending items
        List<TrendingItemData> trendingItems = state.getTrendingItems();
        showTrendingItems(trendingItems);

        // Show Join promos count
        int joinPromos = state.getJoinPromoCount();
        showJoinPromos(joinPromos);

        // Show latest show list
        List<ShowData> latestShows = state.getLatestShows();
        showLatestShows(latestShows);

        // Show featured artists
        List<ArtistItemData> featuredArtists = state.getFeaturedArtists();
        showFeaturedArtists(featuredArtists);

        // Show container
        contentContainer.setVisibility(View.VISIBLE);
        // Content and error views are kept mutually exclusive; showError flips them back.
        errorText.setVisibility(View.GONE);

        // Restore scroll position
        if (scrollPosition != null) {
            NestedScrollView scrollView = binding.scrollView;
            int position = scrollPosition;
            // Restoration is posted so that it runs after the new content is laid out; scrolling
            // immediately could be clamped to the old content height.
            scrollView.post(() -> scrollToPosition(scrollView, position));
            // Cleared so later states do not jump back to the old offset.
            scrollPosition = null;
        }
    }

    @Override
    public void onResult(LoadResult<HomeData> result) {
        super.onResult(result);
        // Stops the refresh spinner, which was started in onViewCreated or by a swipe, for both
        // data and error results; the binding's root is the refresh layout.
        binding.getRoot().setRefreshing(false);
    }

    @Override
    public void showError(LoadResult<?> result) {
        // Logs at debug level with the throwable attached.
        Timber.d(result.getError(), "Unable to load data");
        // Show error text
        contentContainer.setVisibility(View.GONE);
        // The result itself resolves its message against resources.
        errorText.setText(result.getErrorMessage(getResources()));
        errorText.setVisibility(View.VISIBLE);
    }

    //- implements ScrollableToTop -----------------
    @Override
    public void scrollToTop() {
        binding.scrollView.V(0, 0);
    }

    //- extends Fragment ---------------------------
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Latest shows adapter
        showAdapter = new ShowAdapter(this::openEpisodeList, null);
        // Rounded corners for the featured show image
        int cornerRadius = getResources().getDimensionPixelSize(Dimens.latest_show_corner_radius);
        // The radius is converted to whole pixels; for example, 8dp at density 2 becomes 16.
        cornerTransformation = new RoundedCornersTransform(cornerRadius, 0);

        // Artist adapter
        artistAdapter = new ArtistAdapter(
                Layouts.featured_artist_item,
                this::onArtistClicked,
                false
        );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Fragment-lifetime objects are dropped only here, not in onDestroyView, because they
        // survive view recreation.
        artistAdapter = null;
        showAdapter = null;
        cornerTransformation = null;
        sessionManager = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposed before binding is cleared, so updateFeedTitle can no longer write to a released
        // view.
        feedSubscription.dispose();
        feedSubscription = null;
        contentContainer = null;
        errorText = null;

        // Detaching lets the lists drop references to adapters that outlive this view.
        binding.artistList.setAdapter(null);
        binding.showList.setAdapter(null);
        binding = null;
    }

    @Override
    public void onPause() {
        // The offset is recorded on every pause so that both saved state and the next showData can
        // restore it; binding still exists at this point.
        super.onPause();
        // Save scroll position
        scrollPosition = binding.scrollView.getScrollY();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Save scroll position
        if (scrollPosition != null) {
            // Written only while an offset is pending; once showData has consumed it, nothing is
            // saved until the next pause.
            outState.putInt("ent.state.SCROLL_POSITION", scrollPosition);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        binding = FragmentHomeBinding.bind(view);
        contentContainer = binding.contentContainer;
        errorText = binding.getRoot().findViewById(Ids.error_container);
        // Pull-to-refresh asks the view model to reload, and onResult later stops the spinner.
        binding.getRoot().setOnRefreshListener(getViewModel()::refresh);
        // The spinner with hidden content and error views forms the initial loading state until
        // the first result.
        binding.getRoot().setRefreshing(true);
        contentContainer.setVisibility(View.GONE);
        errorText.setVisibility(View.GONE);

        binding.showList.setAdapter(showAdapter);
        // Fixed size tells each list that its own dimensions do not depend on adapter contents.
        binding.showList.setHasFixedSize(true);
        binding.artistList.setAdapter(artistAdapter);
        binding.artistList.setHasFixedSize(true);

        // Games click listeners
        binding.games.firstGameButton.setOnClickListener(this::onGameClicked);
        // All three buttons share onGameClicked and differ only by their tags.
        binding.games.thirdGameButton.setOnClickListener(this::onGameClicked);
        binding.games.secondGameButton.setOnClickListener(this::onGameClicked);

        // Bind to session manager
        feedSubscription = sessionManager.observeFeedSettings().subscribe(this::updateFeedTitle);

        // Restore scroll position
        if (savedInstanceState != null) {
            // getInt returns 0 when the key is absent, for example when no offset was pending at
            // save time, so the view then restores to the top.
            scrollPosition = savedInstanceState.getInt("ent.state.SCROLL_POSITION");
        }
    }

    //- class level --------------------------------
    public static void scrollToPosition(@NonNull NestedScrollView view, int y) {
        // Jumps without animation; being static, the posted lambda depends only on the captured
        // view and offset.
        view.scrollTo(0, y);
    }
}
