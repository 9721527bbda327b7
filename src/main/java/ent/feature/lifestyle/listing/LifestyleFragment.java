/*
 * Shows a refreshable lifestyle listing built from one ConcatAdapter that stacks an optional
 * section header, a status message row, featured items and a paged list. onCreate builds the
 * adapters and subscribes to the view model's featured and paged streams for the fragment's whole
 * life. onViewCreated binds the layout, attaches the adapter and listens to the section and type
 * subject that rebuilds the header. Paging load states drive the swipe-refresh spinner, the error
 * message and a one-time scroll to the top. The filter menu item opens a picker whose result
 * updates the view model, and onResume reads the header's title to report a screen view and start
 * a page tracker that onPause stops.
 */
package ent.feature.lifestyle.listing;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.collection.ArrayMap;
import androidx.core.app.ActivityOptionsCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.LoadState;
import androidx.paging.PagingData;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import adapters.HeaderAdapter;
import adapters.StatusAdapter;

import app.analytics.ChartbeatTracker;

import com.valvotro.entertainment.mobile.R;

import app.binding2.LifestyleHeaderBinding;
import app.binding2.SwipeRefreshListBinding;

import ent.core.arch.BaseFragment;
import ent.feature.bookmarks.db.BookmarkRepository;
import ent.feature.dallavio.api.AbstractDallaVioItem;
import ent.feature.lifestyle.api.ContentType;
import ent.feature.lifestyle.api.Section;
import ent.feature.lifestyle.filter.FilterActivity;

import app.ui.result.Result;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Collections;

import lifestyle.FeaturedAdapter;
import lifestyle.HiltFragment;
import lifestyle.LifestyleViewModel;

import listeners.ShowClickListener;

import loading.LoadStateListener;

import timber.log.Timber;

import app.article.ArticleUtils;

import kotlin.Pair;

import adapter.EntLifeAdapter;

import views.RecyclerViewUtils;

import app.lifecycle.Refreshable;

import org.apache.commons.lang3.ObjectUtils;

public class LifestyleFragment extends HiltFragment implements LoadStateListener, ShowClickListener<AbstractDallaVioItem>, Refreshable {

    /**
     * Registered as a field initializer because the result API requires registration before the
     * fragment is created; a null result from the picker is ignored in onFilterSelected.
     */
    public final ActivityResultLauncher<Void> filterLauncher = registerForActivityResult(new FilterActivity.FilterResultContract(), this::onFilterSelected);

    public FeaturedAdapter itemsAdapter;

    public StatusAdapter messageAdapter;

    public HeaderAdapter headerHolder;

    public ConcatAdapter adapter;

    public SwipeRefreshListBinding binding;
    public EntLifeAdapter pagingAdapter;
    public LifestyleViewModel viewModel;

    public BookmarkRepository bookmarkStore;

    public CompositeDisposable subscriptions;
    public Disposable dataSubscription;

    /**
     * Set when a load starts and cleared by the next NotLoading state, so each finished load
     * scrolls to the top once.
     */
    public boolean scrollToTopPending;

    /**
     * Created in onResume and dropped in onPause, so it is non-null only while the fragment is
     * resumed.
     */
    public ChartbeatTracker pageTracker;

    public LifestyleFragment() {
        // Passes the layout to inflate; setHasOptionsMenu lets onCreateOptionsMenu run so the
        // filter action appears.
        super(R.layout.lifestyle);

        setHasOptionsMenu(true);
    }

    /**
     * Hands each PagingData emission to the paging adapter, tied to the fragment's lifecycle
     * rather than the view's, matching the subscription made in onCreate.
     */
    private void bindState(final PagingData<AbstractDallaVioItem> pagingData) throws Throwable {
        pagingAdapter.submitItems(getLifecycle(), pagingData);
    }

    /**
     * Any existing header is removed from the concat adapter first, so two headers never stack.
     * With both a section and a type set, the builder holds a space, the section title, a space
     * and the type title, and the lifestyle title is then inserted in front. The new header is
     * always kept in headerHolder because onResume reads its text, but it is added at position 0
     * only when a filter is set.
     */
    public void showSectionHeader(final Pair<Section, ContentType> pair) {
        if (null != headerHolder) {
            adapter.removeAdapter(headerHolder);

            headerHolder = null;
        }

        final SpannableStringBuilder sb = new SpannableStringBuilder();

        final Section section = pair.getFirst();

        // Section.NULL and ContentType.NULL mean no filter and contribute no text.
        if (section != Section.NULL) {
            sb.append(' ');
            sb.append(getText(section.getTitleRes()));
        }

        final ContentType type = pair.getSecond();

        if (type != ContentType.NULL) {
            sb.append(' ');
            sb.append(getText(type.getTitleRes()));
        }

        // Inflated against the list with attachToRoot false, so the view is not added to the list
        // directly; the adapter supplies it.
        final RecyclerView scroller = binding.scroller;
        final LifestyleHeaderBinding header = LifestyleHeaderBinding.inflate(LayoutInflater.from(scroller.getContext()), scroller, false);

        // The hint row is shown only when a filter is active.
        if (sb.length() > 0) {
            header.hint.setVisibility(View.VISIBLE);
            header.title.setText(sb.insert(0, getText(R.string.title_lifestyle)));
        } else {
            header.hint.setVisibility(View.GONE);
            header.title.setText(R.string.title_lifestyle);
        }

        headerHolder = new HeaderAdapter(header.getRoot());

        if (sb.length() > 0) {
            adapter.addAdapter(0, headerHolder);
        }
    }

    @Override
    public void onStateChanged(final LoadState loadState) {
        if (loadState instanceof LoadState.Loading) {
            binding.getRoot().setRefreshing(true);

            messageAdapter.setMessage(null);

            scrollToTopPending = true;
        } else if (loadState instanceof LoadState.NotLoading) {
            binding.getRoot().setRefreshing(false);

            if (scrollToTopPending) {
                scrollToTopPending = false;

                binding.scroller.scrollToPosition(0);
            }
        } else if (loadState instanceof LoadState.Error) {
            final Throwable error = ((LoadState.Error) loadState).getError();

            Timber.e(error, "Unable to load items");

            final Result<?> errResult = Result.failure(error);

            messageAdapter.setMessage(errResult.getErrorMessage(getResources()));

            itemsAdapter.setItems(Collections.EMPTY_LIST);

            pagingAdapter.submitData(getLifecycle(), PagingData.empty());
        }
    }

    @Override
    public void refresh() {
        binding.scroller.smoothScrollToPosition(0);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = new ViewModelProvider(this).get(LifestyleViewModel.class);

        adapter = new ConcatAdapter();

        messageAdapter = new StatusAdapter();

        adapter.addAdapter(messageAdapter);

        itemsAdapter = new FeaturedAdapter(this::onItemClick);

        adapter.addAdapter(itemsAdapter);

        pagingAdapter = new EntLifeAdapter(this);

        adapter.addAdapter(pagingAdapter);

        subscriptions = new CompositeDisposable();

        // Errors in either stream are only logged.
        subscriptions.add(viewModel.getFeaturedItems().subscribe(itemsAdapter::setItems, Timber::e));

        subscriptions.add(viewModel.getPagingData().subscribe(this::bindState, Timber::e));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        subscriptions.dispose();
        subscriptions = null;

        pagingAdapter = null;
        itemsAdapter = null;
        messageAdapter = null;
        adapter = null;
        viewModel = null;
        bookmarkStore = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        dataSubscription.dispose();
        dataSubscription = null;

        binding.scroller.setAdapter(null);
        binding = null;

        pagingAdapter.removeStateListener(this);

        adapter.removeAdapter(headerHolder);
        headerHolder = null;
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.ent, menu);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // Launches the picker with no input; the choice comes back through onFilterSelected.
        if (item.getItemId() == R.id.action_filter) {
            filterLauncher.launch(null);
            return true;
        }

        return false;
    }

    @Override
    public void onPause() {
        super.onPause();

        pageTracker.onPause(this);
        pageTracker = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        final LifestyleHeaderBinding header = LifestyleHeaderBinding.bind(headerHolder.getView());

        final String headerText = BaseFragment.cleanText(header.title.getText());

        final String title;

        if (headerText.equals(getString(R.string.title_lifestyle))) {
            title = "Lifestyle";
        } else {
            title = "Lifestyle - " + headerText;
        }

        // Capacity 2 matches the two keys put next.
        final ArrayMap<String, String> params = new ArrayMap<>(2);
        params.put("screen_class", getClass().getSimpleName());
        params.put("screen_name", title);

        trackEvent("screen_view", params);

        final String pageUrl;

        if (headerText.equals(getString(R.string.title_lifestyle))) {
            pageUrl = "https://www.broadcaster.example/lifestyle/";
        } else {
            pageUrl = "https://www.broadcaster.example/lifestyle/filter/" + headerText.replace(' ', '-') + "/";
        }

        pageTracker = new ChartbeatTracker(pageUrl, title);

        pageTracker.onResume(this);
    }

    @Override
    public void onStart() {
        super.onStart();

        RecyclerViewUtils.configure(binding.scroller, ObjectUtils.NULL);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        binding = SwipeRefreshListBinding.bind(view);

        binding.getRoot().setOnRefreshListener(pagingAdapter::refresh);

        dataSubscription = viewModel.getSectionSubject().subscribe(this::showSectionHeader);

        binding.scroller.setAdapter(adapter);
        // Tells the list that its size does not depend on adapter content, so it can skip
        // re-measuring when items change.
        binding.scroller.setHasFixedSize(true);

        pagingAdapter.addStateListener(this);
    }

    public void onFilterSelected(Pair<Section, ContentType> pair) {
        // A null pair means the picker closed without a choice, so the current filter is kept.
        if (null != pair) {
            viewModel.setSectionAndType(pair.getFirst(), pair.getSecond());
        }
    }

    @Override
    public void onItemClick(final AbstractDallaVioItem item, final View viewRef) {
        viewRef.setEnabled(false);

        final Intent intent = ArticleUtils.buildShareIntent(requireContext(), item);

        final View imageView = viewRef.findViewById(R.id.thumbnail);

        final ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity(), imageView, getString(R.string.name_web_thumbnail));

        startActivity(intent, options.toBundle());

        // Re-enable the view once this screen has stopped
        getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onStop(final LifecycleOwner owner) {
                // Removing itself first makes the observer fire once, so later stops leave this
                // view alone.
                owner.getLifecycle().removeObserver(this);

                viewRef.setEnabled(true);
            }
        });
    }

    public void resetFilter() {
        // Passes the NULL markers for both values, which showSectionHeader treats as no filter.
        viewModel.setSectionAndType(Section.NULL, ContentType.NULL);
    }
}
