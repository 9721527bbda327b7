/*
 * Shows a music listing built from a featured-artist header, a status row and the music items, fed
 * through the ListingFragment callbacks. The adapters are built once in onCreate and outlive the
 * view, while the bindings exist only between onViewCreated and onDestroyView, where the header
 * adapter is added and later removed. Loaded data arrives as a pair of an artist list and a music
 * list, and an error clears both lists and puts a message in the status row. Clicks open artist or
 * music screens with transitions, and the featured row's scroll position is saved on pause and
 * reapplied after the next artist list commits.
 */
package ent.feature.music.listing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.ConcatAdapter;

import adapters.HeaderAdapter;
import adapters.StatusAdapter;

import app.gallery.adapter.AdInsertingAdapter;

import app.article.ArticleUtils;

import artists.ArtistAdapter;

import ent.feature.music.listing.MusicViewModel;
import base.ListingFragment;

import binding.FeaturedBinding;
import app.binding2.RefreshListBinding;

import androidx.core.app.ActivityOptionsCompat;

import ent.feature.music.api.ArtistItemData;
import ent.feature.music.api.MusicItemData;
import ent.feature.music.inside.artist.ArtistActivity;
import ent.feature.music.inside.artist.ArtistListActivity;

import java.util.List;

import timber.log.Timber;

import app.colors.LayoutIds;
import app.colors.StringResourceIds;
import app.colors.ViewIds;

import app.ui.result.Result;

import org.apache.commons.lang3.ObjectUtils;

import app.analytics.IntentUtils;

import app.lifecycle.Refreshable;

import kotlin.Pair;

import views.RecyclerViewUtils;

/**
 * Lists music videos together with the featured artists.
 */
public class MusicFragment extends ListingFragment<Pair<List<ArtistItemData>, List<MusicItemData>>, MusicViewModel> implements Refreshable {
    /**
     * Holds the music rows, created in onCreate with openMusic as its click handler and placed
     * after the status row in concatAdapter.
     */
    public AdInsertingAdapter<MusicItemData> musicAdapter;
    public ArtistAdapter featuredAdapter;
    /**
     * Single status row that shows an error message, or nothing after a successful load.
     */
    public StatusAdapter statusAdapter;
    /**
     * Joins the header, status and music adapters into the main list, and after onViewCreated the
     * order is header, status, music.
     */
    public ConcatAdapter concatAdapter;
    /**
     * The bindings are set in onViewCreated and nulled in onDestroyView, so they can only be used
     * while the view exists.
     */
    public FeaturedBinding featuredBinding;
    /**
     * Layout-manager state of the featured row, captured in onPause, carried across recreation
     * through the saved-instance bundle and reapplied by restoreScrollPosition.
     */
    public Parcelable scrollState;
    public RefreshListBinding listBinding;

    public MusicFragment() {
        super("music/", "Music", LayoutIds.music);
    }

    /**
     * Runs as the submit callback in onDataLoaded, so the state is restored only once the new
     * artists are in the adapter and there are items to scroll to.
     */
    private void restoreScrollPosition() {
        featuredBinding.recyclerView.getLayoutManager().onRestoreInstanceState(scrollState);
    }

    @Override
    public void onDataLoaded(Pair<List<ArtistItemData>, List<MusicItemData>> data) {
        // getFirst() holds the featured artists and getSecond() holds the music items.
        featuredAdapter.submitList(data.getFirst(), this::restoreScrollPosition);
        // A successful load clears any error left in the status row by onDataError.
        statusAdapter.setMessage(null);
        musicAdapter.submitList(data.getSecond());
    }

    /**
     * A null artist opens the full artist listing instead of a single artist, and both cases
     * animate with a scale-up from the clicked view.
     */
    public void openArtist(ArtistItemData artistItemData, View view) {
        Intent intent;
        final Context context = requireContext();

        if (artistItemData == null) { // no artist given: open the artist listing
            intent = new Intent(context, ArtistListActivity.class);
        } else {
            intent = new Intent(context, ArtistActivity.class); // open the selected artist
            intent.putExtra("ent.extra.ARTIST_ID", artistItemData.getId());
            intent.putExtra("ent.extra.ARTIST_CODE", artistItemData.getArtistCode());
            intent.putExtra("ent.extra.ARTIST_NAME", artistItemData.getArtistName());
        }

        startActivity(intent, IntentUtils.createScaleUpOptions(view).toBundle());
    }

    public void openMusic(MusicItemData item, View view) {
        view.setEnabled(false); // to prevent double clicks

        // open the item with a shared thumbnail transition
        Intent intent = ArticleUtils.buildShareIntent(requireContext(), item);
        // The thumbnail is looked up inside the clicked row, so the shared element is that row's
        // own image, and the target screen needs the same transition name for the animation to
        // link up.
        View thumbnail = view.findViewById(ViewIds.thumbnail);
        Bundle options = ActivityOptionsCompat
                .makeSceneTransitionAnimation(requireActivity(), thumbnail,
                        getString(StringResourceIds.name_web_thumbnail))
                .toBundle();
        startActivity(intent, options);

        // re-enable the view once the fragment stops
        getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onStop(@NonNull LifecycleOwner owner) {
                owner.getLifecycle().removeObserver(this);
                view.setEnabled(true);
            }
        });
    }

    @Override
    public void refresh() {
        // Only scrolls the main list back to its first position, while reloading goes through the
        // refresh listener set in onViewCreated.
        listBinding.scroller.smoothScrollToPosition(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Adapters are added here as status, then music, and onViewCreated later inserts the
        // header in front of them.
        concatAdapter = new ConcatAdapter();

        statusAdapter = new StatusAdapter();
        concatAdapter.addAdapter(statusAdapter);

        musicAdapter = new AdInsertingAdapter<>(this::openMusic);
        concatAdapter.addAdapter(musicAdapter);

        featuredAdapter = new ArtistAdapter(
                LayoutIds.featured_artist_item,
                this::openArtist,
                true
        );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapters outlive each view, so they are released only here, after onDestroyView has
        // detached them.
        featuredAdapter = null;
        musicAdapter = null;
        statusAdapter = null;
        concatAdapter = null;
    }

    @Override
    public void onDestroyView() {
        // The adapters are unset before the bindings are dropped so the old view tree holds no
        // reference to adapters that this fragment keeps.
        super.onDestroyView();
        // detach the adapters from the recycler views

        featuredBinding.recyclerView.setAdapter(null);
        featuredBinding = null;

        listBinding.scroller.setAdapter(null);
        listBinding = null;

        // drop the sub-adapters at index 1 and then at index 0
        concatAdapter.removeAdapter(concatAdapter.getAdapters().get(1));
        concatAdapter.removeAdapter(concatAdapter.getAdapters().get(0));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Captured on every pause while the view exists, so the bundle written in
        // onSaveInstanceState holds the latest position.
        scrollState = featuredBinding.recyclerView.getLayoutManager().onSaveInstanceState();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back under the same key in onViewCreated, and the value is null if no pause has
        // happened yet.
        outState.putParcelable("ent.state.SCROLL_POSITION", scrollState);
    }

    @Override
    public void onStart() {
        super.onStart();
        RecyclerViewUtils.configure(listBinding.scroller, ObjectUtils.NULL);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        listBinding = RefreshListBinding.bind(view);
        // A swipe asks the view model to reload, the spinner is switched on at once, and
        // onDataLoadComplete turns it off.
        listBinding.getRoot().setOnRefreshListener(getViewModel()::refresh);
        listBinding.getRoot().setRefreshing(true);

        // Inflated against the main list to get its layout parameters but not attached to it,
        // because the HeaderAdapter below shows it as a row.
        featuredBinding = FeaturedBinding.inflate(
                LayoutInflater.from(listBinding.scroller.getContext()),
                listBinding.scroller,
                false
        );
        featuredBinding.recyclerView.setAdapter(featuredAdapter);

        // Inserted at index 0 so the featured header sits above the status and music rows, and
        // onDestroyView removes it again.
        concatAdapter.addAdapter(0, new HeaderAdapter(featuredBinding.getRoot()));

        listBinding.scroller.setAdapter(concatAdapter);
        listBinding.scroller.setHasFixedSize(true);

        // scrollState is replaced only on recreation, so a fragment that gets its view back keeps
        // the value from its last onPause.
        if (savedInstanceState != null) {
            scrollState = savedInstanceState.getParcelable("ent.state.SCROLL_POSITION");
        }
    }

    @Override
    public void onDataError(Result<?> result) {
        // Both lists are cleared so that only the error message remains, shown in the status row.
        Timber.e(result.getError(), "Unable to load music content");
        featuredAdapter.submitList(null);
        statusAdapter.setMessage(result.getErrorMessage(getResources()));
        musicAdapter.submitList(null);
    }

    @Override
    public void onDataLoadComplete(Result<Pair<List<ArtistItemData>, List<MusicItemData>>> result) {
        super.onDataLoadComplete(result);
        // Hides the refresh spinner shown since onViewCreated or since the last swipe.
        listBinding.getRoot().setRefreshing(false);
    }
}
