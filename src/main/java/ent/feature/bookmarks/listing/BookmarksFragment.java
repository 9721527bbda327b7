/*
 * Shows the bookmark list with one tab per site filter, a multi-select action mode for bulk
 * deletion, and an empty-state message. onCreate builds the adapters and subscribes to the view
 * model's paged stream, which lives until onDestroy. onViewCreated wires the tabs, list, touch
 * helper and selection tracker, and subscribes to per-tab availability until onDestroyView.
 * Picking a tab clears the list and passes that tab's entry of TAB_TYPES to the view model as a
 * filter. Deleting shows a snackbar whose undo action saves the same bookmarks back through the
 * view model.
 */
package ent.feature.bookmarks.listing;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;

import app.binding2.TabbedListBinding;

import adapters.EmptyStateAdapter;

import ent.feature.bookmarks.db.Bookmark;

import androidx.paging.PagingData;
import androidx.paging.LoadState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import app.lifecycle.Refreshable;

import listeners.ItemDeleteListener;
import listeners.ShowClickListener;

import loading.LoadStateListener;

import timber.log.Timber;

import androidx.appcompat.view.ActionMode;

import app.colors.DrawableIds;
import app.colors.LayoutIds;
import app.colors.MenuIds;
import app.colors.StringIds;
import app.colors.StringResourceIds;

import recycler.RecyclerItemDetailsLookup;
import recycler.RecyclerItemKeyProvider;

import app.analytics.IntentUtils;

import androidx.recyclerview.selection.SelectionPredicates;
import androidx.recyclerview.selection.SelectionTracker;
import androidx.recyclerview.selection.StorageStrategy;

import app.bookmarks.ui.BaseBookmarksFragment;
import app.bookmarks.ui.BookmarkCollector;
import app.bookmarks.ui.BookmarksAdapter;
import app.bookmarks.ui.BookmarksViewModel;
import ui.MenuHelper;

import org.apache.commons.lang3.ArrayUtils;

import io.reactivex.rxjava3.disposables.Disposable;

public class BookmarksFragment extends BaseBookmarksFragment implements TabLayout.OnTabSelectedListener, LoadStateListener,
                                                                         ShowClickListener<Bookmark>, ItemDeleteListener<Bookmark>, ActionMode.Callback, Refreshable
{
    // Site filter for each tab; null shows the bookmarks of all sites.
    public static final Byte[] TAB_TYPES = {null, 14, 21, 5, 11};
    public BookmarksViewModel viewModel;
    public BookmarksAdapter bookmarksAdapter;
    public TabbedListBinding binding;
    public ConcatAdapter adapter;
    public io.reactivex.rxjava3.disposables.CompositeDisposable disposables;
    public SelectionTracker<Bookmark> selectionTracker;
    /**
     * Index into both TAB_TYPES and the tabs; it survives view recreation, so onViewCreated
     * reselects it.
     */
    public int selectedTab;
    /**
     * Non-null only while selection mode is shown; the selection observer and onDestroyActionMode
     * keep it in step.
     */
    public ActionMode actionMode;
    /**
     * Paged-data subscription held from onCreate to onDestroy, separate from disposables, which
     * lives only as long as the view.
     */
    public Disposable subscription;
    public EmptyStateAdapter emptyView;
    public ItemTouchHelper menuHelper;
    /**
     * Starts the action mode when the first item is selected and shows the count as its title, for
     * example 3 for three items. Finishes the mode when the selection becomes empty.
     */
    public final SelectionTracker.SelectionObserver<Bookmark> selectionListener = new SelectionTracker.SelectionObserver<Bookmark>()
    {
        @Override
        public void onSelectionChanged()
        {
            final int selected = selectionTracker.getSelection().size();

            if (selected > 0)
            {
                if (actionMode == null)
                {
                    actionMode = ((androidx.appcompat.app.AppCompatActivity)requireActivity()).startSupportActionMode(BookmarksFragment.this);
                }

                actionMode.setTitle(Integer.toString(selected));
            }
            else if (actionMode != null)
            {
                actionMode.finish();
            }
        }
    };

    public BookmarksFragment()
    {
        super("bookmarks/", "Bookmarks", LayoutIds.bookmarks);
    }

    /**
     * Restores deleted bookmarks by passing them to performDelete, which saves them back; view is
     * not used.
     */
    public final void undoDelete(final Collection<Bookmark> bookmarks, final View view)
    {
        performDelete(bookmarks);
    }

    public final void showDeleteSnackbar(final Collection<Bookmark> bookmarks) throws Throwable
    {
        // The count both picks the plural form and fills the format, so 1 and 4 can give different
        // wordings.
        final String message =
            getResources().getQuantityString(StringIds.format_bookmarks_deleted, bookmarks.size(), bookmarks.size());
        // The undo action keeps a reference to the same collection that was deleted and saves it
        // back when tapped.
        Snackbar.make(binding.getRoot(), message, Snackbar.LENGTH_LONG)
            .setAction(StringResourceIds.action_undo, view -> undoDelete(bookmarks, view))
            .show();
    }

    public final void observeState(final PagingData<Bookmark> data) throws Throwable
    {
        // Each new PagingData from the view model replaces the adapter's data, tied to the
        // fragment lifecycle.
        bookmarksAdapter.observePagingData(getLifecycle(), data);
    }

    public final void showUndoSuccess() throws Throwable
    {
        Snackbar.make(binding.getRoot(), StringResourceIds.msg_undo_success, Snackbar.LENGTH_SHORT).show();
    }

    public void deleteBookmarks(final Collection<Bookmark> bookmarks)
    {
        // The snackbar appears only after the delete completes; on error the failure is logged and
        // no snackbar appears.
        disposables.add(viewModel.deleteBookmarks(bookmarks).subscribe(() -> showDeleteSnackbar(bookmarks), Timber::e));
    }

    @Override
    public void onItemClick(final Bookmark bookmark, final View view)
    {
        // The implicit intent is limited to this app's package and typed by content type, so a
        // content type of video becomes application/vnd.video. The bookmark's fields travel as
        // extras, and the open animation scales up from the clicked view.
        final Intent intent = new Intent("com.gmanetwork.action.VIEW");
        intent.setPackage(requireContext().getPackageName());
        intent.setType("application/vnd." + bookmark.getContentType());
        intent.putExtra("ent.extra.ID", bookmark.getContentId());
        intent.putExtra("ent.extra.TITLE", bookmark.getTitle());
        intent.putExtra("ent.extra.THUMBNAIL", bookmark.getThumbnailUrl());
        intent.putExtra("ent.extra.URL", bookmark.getWebUrl());
        intent.putExtra("ent.extra.SITE", bookmark.getSite());
        startActivity(intent, IntentUtils.createScaleUpOptions(view).toBundle());
    }

    @Override
    public void onTabSelected(final TabLayout.Tab tab)
    {
        // Empty data is pushed first so the previous tab's rows are not shown while the new filter
        // loads.
        bookmarksAdapter.observePagingData(getLifecycle(), PagingData.empty());
        selectedTab = tab.getPosition();
        viewModel.setFilter(TAB_TYPES[selectedTab]);
    }

    @Override
    public void onTabUnselected(final TabLayout.Tab tab)
    {
    }

    @Override
    public void onTabReselected(final TabLayout.Tab tab)
    {
        onTabSelected(tab);
    }

    @Override
    public void onItemDeleteClick(final Bookmark item, final View view)
    {
        deleteBookmarks(Collections.singleton(item));
    }

    // Hides tabs without bookmarks and falls back to the first tab if the selected one is hidden.
    public void updateTabVisibility(final boolean[] availability)
    {
        // availability has one entry per tab in TAB_TYPES order; when no entry is true, the whole
        // tab row is hidden.
        binding.tabs.setVisibility(ArrayUtils.contains(availability, true) ? View.VISIBLE : View.GONE);
        final int size = availability.length;

        for (int index = 0; index < size; index++)
        {
            final boolean empty = availability[index];
            binding.tabs.getTabAt(index).view.setVisibility(empty ? View.VISIBLE : View.GONE);
        }

        // Only a selected tab above 0 moves. For example, availability {true, false, true, false,
        // false} with tab 1 selected hides tab 1 and moves the selection to tab 0.
        if ((selectedTab > 0) && !availability[selectedTab])
        {
            binding.tabs.selectTab(binding.tabs.getTabAt(0));
        }
    }

    public void performDelete(final Collection<Bookmark> collection)
    {
        // Saves the collection through the view model and, once that completes, confirms the undo
        // with a short snackbar.
        disposables.add(viewModel.saveBookmarks(collection).subscribe(this::showUndoSuccess, Timber::e));
    }

    @Override
    public boolean onPrepareActionMode(final ActionMode mode, final Menu menu)
    {
        // Returning false tells the action mode that the menu was not changed.
        return false;
    }

    @Override
    public boolean onCreateActionMode(final ActionMode mode, final Menu menu)
    {
        // Tabs are disabled while selecting so that the filter, and with it the listed items,
        // cannot change under the selection.
        final int count = binding.tabs.getTabCount();

        for (int index = 0; index < count; index++)
        {
            binding.tabs.getTabAt(index).view.setEnabled(false);
        }

        mode.getMenuInflater().inflate(MenuIds.bookmarks_action_mode, menu);
        // Detaching the touch helper turns off its gestures on the list for as long as selection
        // mode lasts; onDestroyActionMode attaches it again.
        menuHelper.attachToRecyclerView(null);
        return true;
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onDestroyActionMode(final ActionMode mode)
    {
        menuHelper.attachToRecyclerView(binding.list);
        // actionMode is cleared before clearSelection, so the selection observer sees no mode and
        // does not call finish a second time.
        actionMode = null;
        selectionTracker.clearSelection();
        // A full rebind redraws every row without its selected state.
        bookmarksAdapter.notifyDataSetChanged();
        final int count = binding.tabs.getTabCount();

        for (int index = 0; index < count; index++)
        {
            binding.tabs.getTabAt(index).view.setEnabled(true);
        }
    }

    // Once loading has finished, shows an empty-state message when there are no bookmarks.
    @Override
    public void onStateChanged(final LoadState state)
    {
        // Loading and error states leave the message as it is.
        if (state instanceof LoadState.NotLoading)
        {
            if (bookmarksAdapter.getItemCount() > 0)
            {
                emptyView.setMessage(null);
            }
            else
            {
                final Drawable drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(requireContext(),
                                                  DrawableIds.vd_bookmark);
                // The icon is drawn at ten times its intrinsic size, so a 24 by 24 drawable
                // becomes 240 by 240.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth() *
                                         10, drawable.getIntrinsicHeight() * 10);
                // The leading space is the one character the ImageSpan replaces with the icon, and
                // the newline puts the text below it.
                final SpannableString message = new SpannableString(" \n" + getString(StringResourceIds.msg_no_bookmarks));
                message.setSpan(new ImageSpan(drawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                emptyView.setMessage(message);
            }
        }
    }

    @Override
    public boolean onActionItemClicked(final ActionMode mode, final MenuItem item)
    {
        final ArrayList<Bookmark> items = new ArrayList<>();
        // Every action item deletes the selection, since item is not checked. The selected keys
        // are collected into a list before the mode ends and clears them.
        selectionTracker.getSelection().forEach(new BookmarkCollector(items));
        deleteBookmarks(items);
        mode.finish();
        return true;
    }

    @Override
    public void refresh()
    {
        binding.list.smoothScrollToPosition(0);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The adapters and the paged subscription are built once per fragment instance, so they
        // outlive a recreated view. The empty-state adapter comes first in the ConcatAdapter, so
        // its message sits above the bookmarks.
        viewModel = new ViewModelProvider(this).get(BookmarksViewModel.class);
        adapter = new ConcatAdapter();
        emptyView = new EmptyStateAdapter();
        adapter.addAdapter(emptyView);
        bookmarksAdapter = new BookmarksAdapter(this);
        adapter.addAdapter(bookmarksAdapter);
        menuHelper = new MenuHelper(requireContext(), this);
        subscription = viewModel.getPagedBookmarks().subscribe(this::observeState, Timber::e);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState)
    {
        binding = TabbedListBinding.bind(view);
        // The listener is added before selectedTab is reselected, so the restored tab sends its
        // filter to the view model.
        binding.tabs.addOnTabSelectedListener(this);
        binding.tabs.selectTab(binding.tabs.getTabAt(selectedTab));
        binding.list.setAdapter(adapter);
        binding.list.setHasFixedSize(true);
        menuHelper.attachToRecyclerView(binding.list);
        // Selections are keyed by Bookmark objects and stored as Parcelables under this key; any
        // item can be selected.
        selectionTracker = new SelectionTracker.Builder<>("ent.state.SELECTION",
                                          binding.list,
                                          new RecyclerItemKeyProvider<>(binding.list),
                                          new RecyclerItemDetailsLookup<>(binding.list),
                                          StorageStrategy.createParcelableStorage(Bookmark.class)).withSelectionPredicate(SelectionPredicates.createSelectAnything()).build();
        selectionTracker.addObserver(selectionListener);
        bookmarksAdapter.setSelectionTracker(selectionTracker);
        bookmarksAdapter.addListener(this);
        disposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();
        // Each emission holds one availability flag per entry of TAB_TYPES and updates the tabs.
        disposables.add(viewModel.observeStates(TAB_TYPES).subscribe(this::updateTabVisibility));
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // View-bound subscriptions end here, and the tracker, listener and touch helper are
        // detached so nothing refers to the destroyed list.
        disposables.dispose();
        disposables = null;
        binding.list.setAdapter(null);
        binding = null;
        bookmarksAdapter.setSelectionTracker(null);
        bookmarksAdapter.removeListener(this);
        selectionTracker = null;
        menuHelper.attachToRecyclerView(null);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // The paged subscription ends only here, matching its start in onCreate.
        subscription.dispose();
        subscription = null;
        menuHelper = null;
        bookmarksAdapter = null;
        emptyView = null;
        adapter = null;
        viewModel = null;
    }
}
