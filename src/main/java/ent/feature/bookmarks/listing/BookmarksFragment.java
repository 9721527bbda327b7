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

import j$.lang.Iterable$_EL;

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

import r.b_2;

import app.colors.DrawableIds;
import res.Layout;
import res.MenuIds;
import app.colors.StringIds;
import app.colors.StringResourceIds;

import selection.ModelDetailsLookup;
import selection.ModelKeyProvider;

import transition.TransitionOptions;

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

/**
 * Tab position indexes TAB_TYPES; its length must match the tab count, since F and
 * updateTabVisibility index tabs with it.
 */
public class BookmarksFragment extends BaseBookmarksFragment implements TabLayout.d_2, LoadStateListener,
                                                                         ShowClickListener<Bookmark>, ItemDeleteListener<Bookmark>, b_2.a_2, Refreshable
{
    // Site filter for each tab; null shows the bookmarks of all sites.
    public static final Byte[] TAB_TYPES = {null, 14, 21, 5, 11};
    public BookmarksViewModel viewModel;
    public BookmarksAdapter selectionController;
    public TabbedListBinding binding;
    public ConcatAdapter adapter;
    public io.reactivex.rxjava3.disposables.CompositeDisposable disposables;
    public SelectionTracker<Bookmark> selectionTracker;
    public int selectedTab;
    public b_2 actionMode;
    public Disposable subscription;
    public EmptyStateAdapter emptyView;
    public ItemTouchHelper menuHelper;
    /**
     * Shows the selected count while anything is selected; actionMode is created only once and
     * reused until t sets it back to null.
     */
    public final SelectionTracker.b_2<Bookmark> selectionListener = new SelectionTracker.b_2<Bookmark>()
    {
        @Override
        public void b()
        {
            final int selected = selectionTracker.i().size();

            if (selected > 0)
            {
                if (actionMode == null)
                {
                    actionMode = ((androidx.appcompat.app.AppCompatActivity)requireActivity()).c2(BookmarksFragment.this);
                }

                actionMode.r(Integer.toString(selected));
            }
            else if (actionMode != null)
            {
                actionMode.c();
            }
        }
    };

    public BookmarksFragment()
    {
        super("bookmarks/", "Bookmarks", Layout.bookmarks);
    }

    /**
     * Runs from the snackbar's undo action with the same collection that was deleted.
     */
    public final void undoDelete(final Collection<Bookmark> bookmarks, final View view)
    {
        performDelete(bookmarks);
    }

    /**
     * The size picks the plural form and also fills the number; for example, 3 deleted gives the
     * plural text with "3".
     */
    public final void showDeleteSnackbar(final Collection<Bookmark> bookmarks) throws Throwable
    {
        final String message =
            getResources().getQuantityString(StringIds.format_bookmarks_deleted, bookmarks.size(), bookmarks.size());
        Snackbar.m0(binding.getRoot(), message, Snackbar.LENGTH_LONG)
            .o0(StringResourceIds.action_undo, view -> undoDelete(bookmarks, view))
            .X();
    }

    public final void observeState(final PagingData<Bookmark> data) throws Throwable
    {
        selectionController.observePagingData(getLifecycle(), data);
    }

    public final void showUndoSuccess() throws Throwable
    {
        Snackbar.l0(binding.getRoot(), StringResourceIds.msg_undo_success, Snackbar.LENGTH_SHORT).X();
    }

    public void deleteBookmarks(final Collection<Bookmark> bookmarks)
    {
        // The snackbar appears only after the delete completes; failures are only logged.
        disposables.a(viewModel.deleteBookmarks(bookmarks).n(() -> showDeleteSnackbar(bookmarks), Timber::logError));
    }

    @Override
    public void openBookmark(final Bookmark bookmark, final View view)
    {
        // The intent is limited to this app's package, and its type comes from the content type,
        // for example "article" gives "application/vnd.article". The thumbnail extra may be null.
        final Intent intent = new Intent("com.gmanetwork.action.VIEW");
        intent.setPackage(requireContext().getPackageName());
        intent.setType("application/vnd." + bookmark.getContentType());
        intent.putExtra("ent.extra.ID", bookmark.getContentId());
        intent.putExtra("ent.extra.TITLE", bookmark.getTitle());
        intent.putExtra("ent.extra.THUMBNAIL", bookmark.getThumbnailUrl());
        intent.putExtra("ent.extra.URL", bookmark.getWebUrl());
        intent.putExtra("ent.extra.SITE", bookmark.getSite());
        startActivity(intent, TransitionOptions.createScaleUpOptions(view).c());
    }

    @Override
    public void F(final TabLayout.g_2 tab)
    {
        selectionController.observeEmptyState(getLifecycle(), PagingData.d());
        // selectedTab is a field, so it survives view recreation and onViewCreated selects that
        // tab again.
        selectedTab = tab.g();
        viewModel.setFilter(TAB_TYPES[selectedTab]);
    }

    @Override
    public void O(final TabLayout.g_2 tab)
    {
    }

    /**
     * Reselecting a tab runs the same handler as selecting it.
     */
    @Override
    public void X(final TabLayout.g_2 tab)
    {
        F(tab);
    }

    @Override
    public void onItemDeleteClick(final Bookmark item, final View view)
    {
        deleteBookmarks(Collections.singleton(item));
    }

    // Hides tabs without bookmarks and falls back to the first tab if the selected one is hidden.
    public void updateTabVisibility(final boolean[] availability)
    {
        // The whole tab strip is hidden when no entry is true.
        binding.tabs.setVisibility(ArrayUtils.any(availability, true) ? View.VISIBLE : View.GONE);
        final int size = availability.length;

        // availability is indexed like TAB_TYPES and must not be longer than the tab count.
        for (int index = 0; index < size; index++)
        {
            final boolean empty = availability[index];
            binding.tabs.B(index).i.setVisibility(empty ? View.VISIBLE : View.GONE);
        }

        // Tab 0 is the fallback target, so it is excluded from this check.
        if ((selectedTab > 0) && !availability[selectedTab])
        {
            binding.tabs.K(binding.tabs.B(0));
        }
    }

    public void performDelete(final Collection<Bookmark> collection)
    {
        disposables.a(viewModel.saveBookmarks(collection).n(this::showUndoSuccess, Timber::logError));
    }

    @Override
    public boolean J(final b_2 mode, final Menu menu)
    {
        return false;
    }

    @Override
    public boolean c(final b_2 mode, final Menu menu)
    {
        // Tabs are disabled while the action mode is open, so the filter cannot change under a
        // selection.
        final int count = binding.tabs.getTabCount();

        for (int index = 0; index < count; index++)
        {
            binding.tabs.B(index).i.setEnabled(false);
        }

        mode.f().inflate(MenuIds.bookmarks_action_mode, menu);
        menuHelper.m(null);
        return true;
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void t(final b_2 mode)
    {
        menuHelper.m(binding.list);
        // Resetting actionMode lets the selection listener start a fresh mode on the next
        // selection.
        actionMode = null;
        selectionTracker.d();
        selectionController.o();
        final int count = binding.tabs.getTabCount();

        for (int index = 0; index < count; index++)
        {
            binding.tabs.B(index).i.setEnabled(true);
        }
    }

    // Once loading has finished, shows an empty-state message when there are no bookmarks.
    @Override
    public void onStateChanged(final LoadState state)
    {
        if (state instanceof LoadState.NotLoading)
        {
            if (selectionController.i() > 0)
            {
                emptyView.setMessage(null);
            }
            else
            {
                final Drawable drawable = n.a_2.b(requireContext(),
                                                  DrawableIds.vd_bookmark);
                // The icon is drawn at ten times its intrinsic size, for example 24×24 becomes
                // 240×240.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth() *
                                         10, drawable.getIntrinsicHeight() * 10);
                // The leading space is a placeholder that the ImageSpan over range 0 to 1 replaces
                // with the icon; the newline puts the text below it.
                final SpannableString message = new SpannableString(" \n" + getString(StringResourceIds.msg_no_bookmarks));
                message.setSpan(new ImageSpan(drawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                emptyView.setMessage(message);
            }
        }
    }

    @Override
    public boolean h0(final b_2 mode, final MenuItem item)
    {
        // The selection is copied into its own list before the delete starts.
        final ArrayList<Bookmark> items = new ArrayList<>();
        Iterable$_EL.forEach(selectionTracker.i(), new BookmarkCollector(items));
        deleteBookmarks(items);
        mode.c();
        return true;
    }

    @Override
    public void refresh()
    {
        binding.list.E1(0);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).a(BookmarksViewModel.class);
        adapter = new ConcatAdapter();
        emptyView = new EmptyStateAdapter();
        adapter.M(emptyView);
        selectionController = new BookmarksAdapter(this);
        adapter.M(selectionController);
        menuHelper = new MenuHelper(requireContext(), this);
        // Subscribed for the fragment's lifetime, not the view's, and disposed in onDestroy.
        subscription = viewModel.getPagedBookmarks().subscribe(this::observeState, Timber::logError);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState)
    {
        binding = TabbedListBinding.bind(view);
        binding.tabs.h(this);
        binding.tabs.K(binding.tabs.B(selectedTab));
        binding.list.setAdapter(adapter);
        binding.list.setHasFixedSize(true);
        menuHelper.m(binding.list);
        selectionTracker = new SelectionTracker.a_2<>("ent.state.SELECTION",
                                          binding.list,
                                          new ModelKeyProvider<>(binding.list),
                                          new ModelDetailsLookup<>(binding.list),
                                          StorageStrategy.c(Bookmark.class)).b(SelectionPredicates.a()).a();
        selectionTracker.a(selectionListener);
        selectionController.setSelectionTracker(selectionTracker);
        selectionController.addListener(this);
        // Created per view and disposed in onDestroyView; deleteBookmarks and performDelete need
        // it to be non-null.
        disposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();
        disposables.a(viewModel.observeStates(TAB_TYPES).subscribe(this::updateTabVisibility));
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Disposed before binding is cleared, so updateTabVisibility cannot run against a null
        // binding.
        disposables.dispose();
        disposables = null;
        // Detaching the adapter keeps the list from holding adapters that outlive the view until
        // onDestroy.
        binding.list.setAdapter(null);
        binding = null;
        selectionController.setSelectionTracker(null);
        selectionController.removeListener(this);
        selectionTracker = null;
        menuHelper.m(null);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        subscription.dispose();
        subscription = null;
        menuHelper = null;
        selectionController = null;
        emptyView = null;
        adapter = null;
        viewModel = null;
    }
}
