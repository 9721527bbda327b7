/*
 * Shows a paged list of entertainment items for the current tag and feed selection. A
 * ConcatAdapter holds an optional header, a status message row and the paged items. The view
 * model's page stream feeds the items for the fragment's whole life. Its state stream, subscribed
 * only while the view exists, rebuilds the header title and, if the filter is not yet stored, a
 * save button that animates and inserts it through the repository. The filter screen is opened
 * from the menu, and its result replaces the view model's selection. Each resume reports a screen
 * view and starts an analytics tracker named after the header title, and each pause releases that
 * tracker.
 */
package ent.feature.entertainment.listing;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import adapters.HeaderAdapter;
import adapters.StatusAdapter;

import app.analytics.ChartbeatTracker;

import androidx.activity.result.ActivityResultLauncher;
import androidx.collection.ArrayMap;
import androidx.core.app.ActivityOptionsCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.LoadState;
import androidx.paging.PagingData;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.article.ArticleUtils;

import com.google.android.material.color.MaterialColors;

import com.valvotro.entertainment.mobile.R;
import ent.core.arch.BaseFragment;
import ent.feature.entertainment.api.ContentFeed;
import ent.feature.entertainment.api.ContentItem;
import ent.feature.entertainment.db.FilterRepository;
import ent.feature.entertainment.filter.FilterActivity;
import ent.feature.dallavio.api.AbstractDallaVioItem;

import app.entertainment.BaseHiltFragment;
import app.entertainment.EntertainmentAdapter;
import app.entertainment.EntertainmentViewModel;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import javax.inject.Inject;

import listeners.ShowClickListener;

import loading.LoadStateListener;

import timber.log.Timber;

import app.lifecycle.Refreshable;

import app.ui.result.Result;

import kotlin.Pair;

import org.apache.commons.lang3.ObjectUtils;

import app.binding2.EntertainmentHeaderBinding;
import app.binding2.ScrollerRefreshBinding;

import views.RecyclerViewUtils;

public class EntertainmentFragment extends BaseHiltFragment
        implements LoadStateListener,
        ShowClickListener<AbstractDallaVioItem>,
        Refreshable {
    public EntertainmentViewModel viewModel;
    public ConcatAdapter concatAdapter;
    public StatusAdapter statusAdapter;
    public HeaderAdapter headerAdapter;
    public EntertainmentAdapter pagingAdapter;
    /**
     * Set on each load start and cleared after the next finished load, so the list jumps to the
     * top only once per load.
     */
    public boolean refreshPending;
    /**
     * Held apart from disposables because it follows the view lifetime, while disposables follow
     * the fragment.
     */
    public Disposable stateDisposable;
    public CompositeDisposable disposables;
    public ScrollerRefreshBinding binding;

    /**
     * Created fresh on each resume and cleared on each pause.
     */
    public ChartbeatTracker analyticsTracker;

    @Inject public FilterRepository dao;

    public EntertainmentFragment() {
        super(R.layout.entertainment);
        setHasOptionsMenu(true);
    }

    /**
     * Registered in a field initializer, so registration happens during construction, before the
     * fragment is created, as the result API requires.
     */
    public final ActivityResultLauncher<Void> filterLauncher = registerForActivityResult(
            new FilterActivity.FilterResultContract(),
            this::onFilterResult
    );

    private void observeEntries(PagingData<AbstractDallaVioItem> data) throws Throwable {
        pagingAdapter.submitItems(getLifecycle(), data);
    }

    public void onFilterResult(Pair<ContentItem, ContentFeed> result) {
        // A null result, from the contract's null-intent case, leaves the current selection
        // unchanged.
        if (result != null) viewModel.setSelection(result.getFirst(), result.getSecond());
    }

    @Override public void onItemClick(AbstractDallaVioItem item, View view) {
        // The item stays disabled until this fragment next stops, normally when the opened screen
        // covers it, which blocks repeated taps.
        view.setEnabled(false);

        Intent intent = ArticleUtils.buildShareIntent(requireContext(), item);

        // The thumbnail is shared with the opened screen under a named transition, so that screen
        // must use the same name.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                requireActivity(),
                view.findViewById(R.id.thumbnail),
                getString(R.string.name_web_thumbnail)
        );

        startActivity(intent, options.toBundle());

        getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override public void onStop(LifecycleOwner owner) {
                // Removes itself so that it fires once per click.
                owner.getLifecycle().removeObserver(this);
                view.setEnabled(true);
            }
        });
    }

    @Override public void onStateChanged(LoadState resource) {
        // A new load clears any earlier error message and arms the scroll-to-top.
        if (resource instanceof LoadState.Loading) {
            binding.getRoot().setRefreshing(true);
            statusAdapter.setMessage(null);
            refreshPending = true;
        } else if (resource instanceof LoadState.NotLoading) {
            binding.getRoot().setRefreshing(false);
            if (refreshPending) {
                refreshPending = false;
                // Scrolls only after a load that this listener saw start, not on every idle state.
                binding.scroller.scrollToPosition(0);
            }
        } else if (resource instanceof LoadState.Error) {
            Throwable t = ((LoadState.Error) resource).getError();
            Timber.e(t, "Unable to load items");
            statusAdapter.setMessage(
                    Result.failure(t).getErrorMessage(getResources())
            );
            // On error the items are replaced with empty data, so only the status message is left
            // showing.
            pagingAdapter.submitData(getLifecycle(), PagingData.empty());
        }
    }

    @Override public void refresh() {
        // Refreshing here only scrolls to the top smoothly. Reloading comes from the swipe gesture
        // set in onViewCreated.
        binding.scroller.smoothScrollToPosition(0);
    }

    public void showAll() {
        // A null tag with DEFAULT is the unfiltered selection, and showContent titles it with the
        // plain section title.
        viewModel.setSelection(null, ContentFeed.DEFAULT);
    }

    public void animateSaveFilter(EntertainmentHeaderBinding binding, ContentItem contentItem, ContentFeed contentFeed) {
        // Disabled first so that a second tap cannot start another animation and insert.
        binding.saveButton.setEnabled(false);

        // Read before the label text changes, to be the animation's start width.
        int initialWidth = binding.saveButtonText.getWidth();

        binding.saveButtonText.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Runs once, on the label's next layout, and reads the width from that layout as
                // the end width.
                v.removeOnLayoutChangeListener(this);

                int finalWidth = v.getWidth();

                int[] colors = {
                        MaterialColors.getColor(binding.saveButton, R.attr.colorPrimary),
                        MaterialColors.getColor(binding.saveButton, R.attr.colorOnSurface)
                };

                int white = MaterialColors.getColor(v, R.attr.colorOnPrimary);
                // Masking with 0xFFFFFF keeps the RGB and clears the alpha, giving a fully
                // transparent copy of the colour to fade to.
                int black = white & 0x0_FFFFFF;
                int green = getResources().getColor(R.color.jungle_green);
                // The same alpha-clearing mask makes a transparent copy of the green, so the
                // second text animation fades the green in.
                int internolor = green & 0x0_FFFFFF;

                // Twice the platform's long animation time. For example, 500 gives a total of 1000
                // and a half of 500, so each half-length step takes half of the background change.
                int totalDuration = getResources().getInteger(android.R.integer.config_longAnimTime) << 1;
                int halfDuration = totalDuration >> 1;

                ObjectAnimator backgroundAnimator = ObjectAnimator.ofArgb(binding.saveButton, "backgroundColor", colors);
                backgroundAnimator.setDuration(totalDuration);

                // The first half fades the label out. The second half, starting after the delay,
                // switches the text and fades it back in as green.
                ObjectAnimator labelWhite = ObjectAnimator.ofArgb(binding.saveButtonText, "textColor", white, black);
                labelWhite.setDuration(halfDuration);

                ObjectAnimator labelGreen = ObjectAnimator.ofArgb(binding.saveButtonText, "textColor", internolor, green);
                labelGreen.setStartDelay(halfDuration);
                labelGreen.setDuration(halfDuration);
                labelGreen.addListener(new AnimatorListenerAdapter() {
                    public void onAnimationStart(Animator animation) {
                        binding.saveButtonText.setText(R.string.action_saved);
                    }
                });

                // Each frame writes the animated width into the layout params, so the label
                // resizes over the first half.
                ValueAnimator changeWidth = ValueAnimator.ofInt(initialWidth, finalWidth);
                changeWidth.setDuration(halfDuration);
                changeWidth.addUpdateListener(animation -> {
                    ViewGroup.LayoutParams lp = binding.saveButtonText.getLayoutParams();
                    lp.width = (int) animation.getAnimatedValue();
                    binding.saveButtonText.setLayoutParams(lp);
                });

                // The icon is made visible only when its fade starts, so it does not appear at
                // full alpha during the first half.
                ObjectAnimator fadeIn = ObjectAnimator.ofFloat(binding.saveButtonIcon, "alpha", 0f, 1f);
                fadeIn.setStartDelay(halfDuration);
                fadeIn.setDuration(halfDuration);
                fadeIn.addListener(new AnimatorListenerAdapter() {
                    public void onAnimationStart(Animator animation) {
                        binding.saveButtonIcon.setVisibility(View.VISIBLE);
                    }
                });

                // Everything starts at once, and the start delays put the second-half animations
                // after the first half.
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(
                        backgroundAnimator,
                        labelWhite,
                        labelGreen,
                        changeWidth,
                        fadeIn
                );
                animatorSet.start();
            }
        });

        // The insert runs alongside the animation. When it succeeds it sets the saved text again,
        // and failures are only logged.
        disposables
                .add(
                        dao.insertTag(contentItem, contentFeed)
                                .subscribe(() -> binding.saveButtonText.setText(R.string.action_saved), Timber::e)
                );
    }

    public final void bindSaveButton(EntertainmentHeaderBinding header, ContentItem tag, ContentFeed feed, Boolean unused) throws Throwable {
        // The button is shown only when the repository reports true for this tag and feed. Any
        // other value leaves the header as it is.
        if (!unused) {
            return;
        }

        // The listener captures this header's tag and feed, so a click saves the selection that
        // the header was built for.
        header.saveButton.setOnClickListener(view -> onSaveClick(header, tag, feed, view));
        header.saveButton.setVisibility(View.VISIBLE);
        header.saveButtonText.setVisibility(View.VISIBLE);
    }

    public final void onSaveClick(EntertainmentHeaderBinding header, ContentItem tag, ContentFeed feed, View v) {
        animateSaveFilter(header, tag, feed);
    }

    public void showContent(Pair<ContentItem, ContentFeed> state) {
        // Any earlier header is removed first, so each new state leaves at most one header.
        if (headerAdapter != null) {
            concatAdapter.removeAdapter(headerAdapter);
            headerAdapter = null;
        }

        final ContentItem tag = state.getFirst();
        final ContentFeed feed = state.getSecond();

        final String tagName;
        if (tag == null) {
            tagName = getString(R.string.title_entertainment);
        } else {
            tagName = tag.getName();
        }

        // The low two bits of the feed select its content type
        final CharSequence feedName;
        // The low two bits give the content type after subtracting one. For example, ordinal 6
        // gives 6 & 3 = 2, then 1, which is photos. Bits of 0 give -1, which means no type name.
        switch ((feed.ordinal() & 3) - 1) {
            case 0:
                feedName = getText(R.string.type_articles);
                break;
            case 1:
                feedName = getText(R.string.type_photos);
                break;
            case 2:
                feedName = getText(R.string.type_videos);
                break;
            default:
                feedName = null;
        }

        RecyclerView recyclerView = binding.scroller;
        EntertainmentHeaderBinding header = EntertainmentHeaderBinding.inflate(
                LayoutInflater.from(recyclerView.getContext()),
                recyclerView,
                false
        );

        if (feedName == null) {
            // Without a content type, the title is just the tag name or the section title.
            header.title.setText(tagName);
        } else {
            header.title.setText(tagName + " " + feedName);
        }

        // Each state adds a subscription to the fragment-wide disposables, so these subscriptions
        // last until onDestroy.
        disposables
                .add(
                        dao.observeUnused(tag, feed)
                                .subscribe(
                                        unused -> bindSaveButton(header, tag, feed, unused),
                                        Timber::e
                                )
                );

        // Assigned even when not added below, so onResume and onDestroyView can always use
        // headerAdapter.
        headerAdapter = new HeaderAdapter(header.getRoot());

        // Only attached when there is something beyond the default title to show. Index 0 places
        // it above the status row and items.
        if (feedName != null || !tagName.equals("Entertainment")) {
            concatAdapter.addAdapter(0, headerAdapter);
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapters are built here, not in onViewCreated, so that they and the page
        // subscription survive view recreation.
        viewModel = new ViewModelProvider(this).get(EntertainmentViewModel.class);

        concatAdapter = new ConcatAdapter();

        statusAdapter = new StatusAdapter();
        // Status first, then items. showContent later inserts the header before both.
        concatAdapter.addAdapter(statusAdapter);

        pagingAdapter = new EntertainmentAdapter(this);
        concatAdapter.addAdapter(pagingAdapter);

        disposables = new CompositeDisposable();

        disposables.add(
                viewModel.getPagesFlow()
                        .subscribe(
                                this::observeEntries,
                                Timber::e
                        )
        );
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        binding = ScrollerRefreshBinding.bind(view);

        // A swipe reloads the paged data. onStateChanged then drives the spinner and the scroll to
        // top.
        binding.getRoot().setOnRefreshListener(pagingAdapter::refresh);

        // A count of one uses a plain list, and any larger count uses a vertical staggered grid
        // with that many columns.
        int numColumns = getResources().getInteger(R.integer.suggested_column_count);

        RecyclerView recyclerView = binding.scroller;
        if (numColumns == 1) {
            recyclerView.setLayoutManager(
                    new LinearLayoutManager(recyclerView.getContext())
            );
        } else {
            recyclerView.setLayoutManager(
                    new StaggeredGridLayoutManager(
                            numColumns,
                            StaggeredGridLayoutManager.VERTICAL
                    )
            );
        }

        // Subscribed only while the view exists, because showContent uses binding.scroller.
        stateDisposable = viewModel.getStateFlow().subscribe(this::showContent);

        recyclerView.setAdapter(concatAdapter);
        recyclerView.setHasFixedSize(true);

        pagingAdapter.addStateListener(this);
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.ent, menu);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            // The contract ignores its input, so null is passed.
            filterLauncher.launch(null);
            return true;
        }

        return false;
    }

    @Override public void onResume() {
        super.onResume();
        // Relies on showContent having run, so headerAdapter holds a header.
        EntertainmentHeaderBinding binding = EntertainmentHeaderBinding.bind(headerAdapter.getView());
        // The screen name comes from the header's displayed title. The plain section title maps to
        // the bare section name, and any other title is appended after a dash.
        CharSequence titleChars = binding.title.getText();
        final String title = BaseFragment.cleanText(titleChars);
        final String childScreen;
        if (title.equals(getString(R.string.title_entertainment))) {
            childScreen = "Entertainment";
        } else {
            childScreen = "Entertainment - " + title;
        }
        ArrayMap<String, String> params = new ArrayMap<>(2);
        params.put("screen_class", getClass().getSimpleName());
        params.put("screen_name", childScreen);
        trackEvent("screen_view", params);

        String identifier;
        if (title.equals(getString(R.string.title_entertainment))) {
            identifier = "https://www.broadcaster.example/entertainment/";
        } else {
            // The filter page identifier turns the title's spaces into hyphens, so "Top Shows"
            // becomes "Top-Shows".
            identifier = "https://www.broadcaster.example/entertainment/filter/" + title.replace(' ', '-') + "/";
        }
        analyticsTracker = new ChartbeatTracker(identifier, childScreen);
        // Paired with onPause, which stops and drops this tracker.
        analyticsTracker.onResume(this);
    }

    @Override public void onPause() {
        super.onPause();
        analyticsTracker.onPause(this);
        analyticsTracker = null;
    }

    @Override public void onStart() {
        super.onStart();
        // Applied on each start, while the view and binding exist.
        RecyclerViewUtils.configure(binding.scroller, ObjectUtils.NULL);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Stops header rebuilds before binding is cleared.
        stateDisposable.dispose();
        stateDisposable = null;

        // Detaching the adapter releases the recycler view's hold on adapters that outlive the
        // view.
        binding.scroller.setAdapter(null);
        binding = null;

        pagingAdapter.removeStateListener(this);
        // The header is dropped with the view. A new state emission after onViewCreated builds the
        // next one.
        concatAdapter.removeAdapter(headerAdapter);
        headerAdapter = null;
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Ends the page subscription and any header, save or unused-state subscriptions that are
        // still active.
        disposables.dispose();
        disposables = null;

        pagingAdapter = null;
        statusAdapter = null;
        concatAdapter = null;
        viewModel = null;
        // dao stays: it is injected once per instance, and UpdatesFragment's pager adds this same
        // instance again after destroying it
    }
}
