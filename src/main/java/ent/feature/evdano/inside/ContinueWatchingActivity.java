/*
 * Shows the paged continue-watching list and lets the user hide entries, either by tapping one
 * record or by selecting several in an action mode, with undo offered in a snackbar. onCreate sets
 * up the view model, binding and disposable container before setupContent, which wires the
 * adapter, the WatchListSwipeHelper, the selection tracker and the paged stream. Hiding flows from
 * hideItems to viewModel.deleteEpisodes and then to a snackbar, whose undo flows from restoreItems
 * to viewModel.saveEpisodes. The helper is detached while the action mode is open and attached
 * again when it ends. A refresh error raises a dialog through ErrorDialogObserver, and that
 * dialog's result finishes the activity.
 */
package ent.feature.evdano.inside;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import ent.feature.evdano.api.ShowData;
import ent.feature.evdano.db.WatchRecord;

import kotlin.Unit;

import androidx.paging.CombinedLoadStates;
import androidx.paging.LoadState;
import androidx.paging.PagingData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import androidx.appcompat.view.ActionMode;

import androidx.recyclerview.selection.SelectionPredicates;
import androidx.recyclerview.selection.SelectionTracker;
import androidx.recyclerview.selection.StorageStrategy;

import recycler.RecyclerItemDetailsLookup;
import recycler.RecyclerItemKeyProvider;

import listeners.ShowClickListener;
import listeners.WatchRecordClickListener;

import app.binding3.ContinueWatchingBinding;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import timber.log.Timber;

import app.analytics.IntentUtils;
import app.episodes.ContinueWatchingAdapter;
import app.episodes.EpisodeListViewModel;
import app.episodes.InjectableContinueWatchingActivity;
import app.episodes.ListConsumer;
import app.episodes.WatchListSwipeHelper;
import app.resources5.Ids;
import app.resources5.StringIds;
import app.resources5.Strings;

public class ContinueWatchingActivity extends InjectableContinueWatchingActivity
        implements ShowClickListener<ShowData>, WatchRecordClickListener<WatchRecord>,
        ActionMode.Callback {

    public EpisodeListViewModel viewModel;
    public ContinueWatchingBinding binding;
    public CompositeDisposable disposables;
    public WatchListSwipeHelper actionModeHelper;
    public SelectionTracker<WatchRecord> selectionTracker;
    /**
     * Null while no action mode is open; the selection observer starts one only when this is null.
     */
    public ActionMode actionMode;

    /**
     * Keeps the action mode in step with the selection. The first selected item starts it, and
     * every change sets the title to the count, so three items give "3". An empty selection
     * finishes the mode, which leads to onDestroyActionMode.
     */
    public final SelectionTracker.SelectionObserver<WatchRecord> selectionObserver = new SelectionTracker.SelectionObserver<WatchRecord>() {

        @Override
        public void onSelectionChanged() {

            int count = selectionTracker.getSelection().size();

            if (count > 0) {
                if (actionMode == null) {
                    actionMode = startSupportActionMode(ContinueWatchingActivity.this);
                }
                actionMode.setTitle(Integer.toString(count));
            } else if (actionMode != null) {
                actionMode.finish();
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle icicle) {

        super.onCreate(icicle);

        // ViewModelProvider hands back the same view model across configuration changes, so the
        // paged stream is not rebuilt from scratch.
        viewModel = new ViewModelProvider(this).get(EpisodeListViewModel.class);

        binding = ContinueWatchingBinding.inflate(getLayoutInflater());

        // Has to exist before setupContent, which adds the paging subscription to it.
        disposables = new CompositeDisposable();

        setContentView(binding.getRoot());

        setupContent(icicle);

        // Tied to this activity's lifecycle; a result posted under this key from the error dialog
        // closes the activity.
        getSupportFragmentManager().setFragmentResultListener(
                "ent.key.ERROR_DIALOG", this, this::onErrorDialogResult);
    }

    public final void onErrorDialogResult(@NonNull String key, @NonNull Bundle result) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        selectionTracker = null;
        actionModeHelper.attachToRecyclerView(null);
        actionModeHelper = null;
        // Disposing stops the paging stream and any pending delete or save callbacks, so none of
        // them reaches the binding after it is set to null below.
        disposables.dispose();
        disposables = null;
        binding = null;
        viewModel = null;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the selection under the tracker's id, ent.state.SELECTION, so that setupContent
        // can restore it.
        selectionTracker.onSaveInstanceState(outState);
    }

    private void setupContent(@Nullable Bundle icicle) {

        ContinueWatchingAdapter adapter = new ContinueWatchingAdapter(this);

        // renderState runs on every load-state change of the adapter.
        adapter.addLoadStateListener(this::renderState);

        RecyclerView list = binding.showList;
        list.setAdapter(adapter);

        actionModeHelper = new WatchListSwipeHelper(this, this);
        actionModeHelper.attachToRecyclerView(list);

        // The selection keys are WatchRecord objects stored as parcelables, so they can be saved
        // in a Bundle. The predicate lets any item be selected, with no limit on how many.
        selectionTracker = new SelectionTracker.Builder<>("ent.state.SELECTION", list, new RecyclerItemKeyProvider<>(list),
                new RecyclerItemDetailsLookup<>(list), StorageStrategy.createParcelableStorage(WatchRecord.class)).withSelectionPredicate(SelectionPredicates.createSelectAnything()).build();

        selectionTracker.addObserver(selectionObserver);

        adapter.setSelectionTracker(selectionTracker);

        disposables.add(viewModel.getPagedEpisodes()
                .subscribe((items) -> bindItems(adapter, items), Timber::e));

        // Restores a selection saved by onSaveInstanceState once the tracker and its observer are
        // in place.
        selectionTracker.onRestoreInstanceState(icicle);
    }

    @Override
    public void onItemClick(@NonNull ShowData show, @NonNull View viewHolderView) {
        Intent episodeListIntent = new Intent(this, EpisodeListActivity.class);
        episodeListIntent.putExtra("ent.extra.CONTENT", show);
        // The new screen opens with a scale-up animation from the tapped item's view.
        startActivity(episodeListIntent, IntentUtils.createScaleUpOptions(viewHolderView).toBundle());
    }

    @Override
    public void onWatchRecordClick(@NonNull WatchRecord record, @NonNull View viewHolderView) {
        // Tapping a record hides just that one record, through the same path as a multi-selection.
        hideItems(Collections.singleton(record));
    }

    public final void bindItems(@NonNull ContinueWatchingAdapter adapter, @NonNull PagingData<kotlin.Pair<WatchRecord, ShowData>> items) throws Throwable {
        // Submitting with the activity's lifecycle ties page loading to it.
        adapter.submitData(getLifecycle(), items);
    }

    public void restoreItems(@NonNull Collection<WatchRecord> hiddenItems) {
        // Stores the hidden records again and confirms with a snackbar; a failure is only logged.
        disposables.add(viewModel.saveEpisodes(hiddenItems)
                .subscribe(this::showUndoSuccess, Timber::e));
    }

    public final void showUndoSuccess() throws Throwable {
        Snackbar.make(binding.getRoot(), StringIds.msg_undo_success, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public boolean onCreateActionMode(@NonNull ActionMode actionMode, @NonNull Menu menu) {
        actionMode.getMenuInflater().inflate(Ids.continue_watching_action_mode, menu);
        // Detaches the WatchListSwipeHelper while items are being selected; onDestroyActionMode
        // attaches it again.
        actionModeHelper.attachToRecyclerView(null);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(@NonNull ActionMode actionMode, @NonNull Menu menu) {
        // The menu never changes after creation, so there is nothing to refresh.
        return false;
    }

    @Override
    public boolean onActionItemClicked(@NonNull ActionMode actionMode, @NonNull MenuItem menuItem) {

        List<WatchRecord> hidden = new ArrayList<>();

        // The selected keys must be copied out first, because finishing the mode clears the
        // selection in onDestroyActionMode.
        selectionTracker.getSelection().forEach(new ListConsumer<>(hidden));

        hideItems(hidden);

        actionMode.finish();

        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode actionMode) {
        actionModeHelper.attachToRecyclerView(binding.showList);
        this.actionMode = null;
        // Clearing the selection fires the observer with a count of 0, but actionMode is already
        // null, so the mode is not finished a second time.
        selectionTracker.clearSelection();
    }

    public void hideItems(@NonNull Collection<WatchRecord> items) {
        // The snackbar appears only after the delete completes; a failure is only logged.
        disposables.add(viewModel.deleteEpisodes(items)
                .subscribe(() -> showHideUndoSnackbar(items), Timber::e));
    }

    public final void showHideUndoSnackbar(@NonNull Collection<WatchRecord> items) throws Throwable {

        // The count picks the plural form and also fills the format, so two items use the plural
        // form with 2.
        String message = getResources().getQuantityString(Strings.format_shows_hidden, items.size(), items.size());

        // Undo hands the same collection back to restoreItems, which saves those records again.
        Snackbar.make(binding.getRoot(), message, Snackbar.LENGTH_LONG)
                .setAction(StringIds.action_undo, v -> onUndoClicked(items, v))
                .show();
    }

    public final void onUndoClicked(@NonNull Collection<WatchRecord> items, @NonNull View view) {
        restoreItems(items);
    }

    @NonNull
    public final Unit renderState(@NonNull CombinedLoadStates loadState) {

        // Only the refresh state drives the spinner and the error dialog; append and prepend
        // states are ignored.
        LoadState result = loadState.getRefresh();

        if (result instanceof LoadState.Loading) {
            binding.throbber.getRoot().setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the spinner's space in the layout.
            binding.throbber.getRoot().setVisibility(View.INVISIBLE);
            if (result instanceof LoadState.Error) {
                // The dialog is left to a lifecycle observer. If the activity is already resumed,
                // the observer's onResume runs at once; otherwise it runs at the next resume.
                getLifecycle().addObserver(new ErrorDialogObserver(this, result));
            }
        }
        // Returns Unit because the load-state listener is a Kotlin function type.
        return Unit.INSTANCE;
    }
}
