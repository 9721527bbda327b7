/*
 * Lets the user pick a filter, meaning an optional artist or show plus a content type, and returns
 * it to the caller as a ContentItem and ContentFeed pair. Artists and shows arrive through
 * showData, which fills the autocomplete adapters, the validators and the sorted-name arrays that
 * onSubmitClick searches. The saved filters are shown in a paged list, and tapping one returns it
 * straight away. A SelectionTracker drives a contextual action mode for deleting several filters
 * at once, and each delete offers an undo snackbar. All Rx work goes into one CompositeDisposable,
 * which is created in onCreate and disposed in onDestroy.
 */
package ent.feature.entertainment.filter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.appcompat.view.ActionMode;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.CombinedLoadStates;
import androidx.paging.LoadState;
import androidx.paging.PagingData;
import androidx.recyclerview.selection.SelectionPredicates;
import androidx.recyclerview.selection.SelectionTracker;
import androidx.recyclerview.selection.StorageStrategy;

import app.analytics.KeyboardUtils;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.snackbar.Snackbar;

import app.dialog.ErrorDialogFragment;

import com.valvotro.entertainment.mobile.R;
import ent.core.settings.SettingsFragment;
import ent.feature.entertainment.api.ArtistData;
import ent.feature.entertainment.api.ContentFeed;
import ent.feature.entertainment.api.ContentItem;
import ent.feature.entertainment.api.ShowData;
import ent.feature.entertainment.db.Filter;

import app.entertainment.browse.ArtistsShowsViewModel;
import app.entertainment.browse.FilterAdapter;
import app.entertainment.browse.FilterBaseActivity;
import app.entertainment.browse.ShowAdapter;
import app.entertainment.browse.ShowEntityCollector;
import app.entertainment.browse.ShowFilterViewModel;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import timber.log.Timber;

import recycler.RecyclerItemDetailsLookup;
import recycler.RecyclerItemKeyProvider;

import app.ui.result.Result;

import androidx.transition.TransitionManager;

import kotlin.Pair;

import widget.ListValidator;

import app.binding2.EntertainmentFilterBinding;

public class FilterActivity extends FilterBaseActivity<Pair<List<ArtistData>, List<ShowData>>, ArtistsShowsViewModel> implements ActionMode.Callback {
    /**
     * The launch input is ignored. The result is read back from the same two extras that
     * onSubmitClick and finishWithFilter write.
     */
    public static class FilterResultContract extends ActivityResultContract<Void, Pair<ContentItem, ContentFeed>> {
        @Override public Intent createIntent(Context context, Void input) {
            return new Intent(context, FilterActivity.class);
        }

        @Override public Pair<ContentItem, ContentFeed> parseResult(int resultCode, Intent intent) {
            // A missing intent gives null and not a pair, so callers must check for null. The tag
            // extra can itself be null when the "any" chip was submitted.
            if (intent == null) return null;
            return new Pair<>(
                    (ContentItem) intent.getParcelableExtra("ent.result.TAG"),
                    (ContentFeed) intent.getSerializableExtra("ent.result.TYPE")
            );
        }
    }

    public ShowFilterViewModel viewModel;
    public SelectionTracker<Filter> selectionTracker;
    public EntertainmentFilterBinding binding;
    public CompositeDisposable disposables;

    public ShowAdapter showAdapter;
    public ShowAdapter artistAdapter;
    /**
     * Non-null only while the multi-select action mode is showing. Tap and close handlers check it
     * so they do nothing during selection.
     */
    public ActionMode actionMode;

    public ListValidator showValidator;
    /**
     * Kept index-aligned with shows, so a position found in this array is also the position of the
     * matching ShowData.
     */
    public String[] showNames;
    public List<ShowData> shows;

    public ListValidator artistValidator;
    /**
     * Kept index-aligned with artists in the same way that showNames is aligned with shows.
     */
    public String[] artistNames;
    public List<ArtistData> artists;

    public FilterActivity() {
        // Registered in the constructor, so closing the error dialog that showError opens always
        // finishes the activity.
        listenForResult(
                "ent.key.ERROR_DIALOG",
                (rk, result) -> finish()
        );
    }

    /**
     * Returns a saved filter's own tag and type under the result keys that
     * FilterResultContract.parseResult reads.
     */
    public final void finishWithFilter(Filter filter) throws Throwable {
        Intent data = new Intent();
        data.putExtra("ent.result.TAG", filter.getTag());
        data.putExtra("ent.result.TYPE", filter.getType());
        setResult(RESULT_OK, data);
        finish();
    }

    public void onSubmitClick(View view) {
        // The chip ids pick the tag kind and content type, and the text names the artist or show.
        int tagId = binding.tagGroup.getCheckedChipId();
        String tagText = binding.nameInput.getText().toString();
        int typeId = binding.typeGroup.getCheckedChipId();

        // Rejects the input when a specific tag kind is chosen but no validator is set yet (its
        // list has not arrived) or the text is not in the list. The error names artists or shows
        // to match the chip, and the keyboard is reopened.
        if (tagId != R.id.tag_any && (binding.nameInput.getValidator() == null
                || !binding.nameInput.getValidator().isValid(tagText))) {
            int hint;
            if (tagId == R.id.tag_artist) {
                hint = R.string.error_name_artist;
            } else {
                hint = R.string.error_name_show;
            }
            binding.nameInputLayout.setError(getText(hint));
            KeyboardUtils.showKeyboardOnFocus(binding.nameInput);
            return;
        }

        ContentItem tag;
        if (tagId == R.id.tag_artist) {
            // Because validation passed, the text is in artistNames. The binary search position is
            // used directly as an index into artists, which relies on the names being in collator
            // order.
            int index = Arrays.binarySearch(artistNames, tagText, ContentItem.collator);
            tag = artists.get(index);
        } else if (tagId == R.id.tag_show) {
            int index = Arrays.binarySearch(showNames, tagText, ContentItem.collator);
            tag = shows.get(index);
        } else {
            tag = null;
        }

        // Chip positions inside each group are used here, not resource ids. For example, the
        // second tag chip (index 1) with the third type chip (index 2) gives (1 << 2) | 2 = 6.
        // This only stays unique while a type group has at most four chips.
        int tagIndex = binding.tagGroup.indexOfChild(binding.tagGroup.findViewById(tagId));
        int typeIndex = binding.typeGroup.indexOfChild(binding.typeGroup.findViewById(typeId));

        // Feeds are ordered by tag kind, four content types per kind
        ContentFeed feed = ContentFeed.values()[((tagIndex << 2) | typeIndex)];

        // The tag is null for "any", and the feed is always set.
        Intent data = new Intent();
        data.putExtra("ent.result.TAG", tag);
        data.putExtra("ent.result.TYPE", feed);
        setResult(RESULT_OK, data);
        finish();
    }

    private void refreshAutoComplete() {
        // API 29 and later can refresh the dropdown directly. Older versions need the text re-set
        // to re-run filtering against the newly set adapter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding.nameInput.refreshAutoCompleteResults();
        } else {
            Editable text = binding.nameInput.getText();
            int start = Selection.getSelectionStart(text);
            int end = Selection.getSelectionEnd(text);

            // Workaround for refreshing the autocomplete
            binding.nameInput.setText(text);
            // Setting the text moves the cursor, so the saved selection bounds put it back where
            // the user left it.
            binding.nameInput.setSelection(start, end);
        }
    }

    public void onChipChecked(ChipGroup chipGroup, List<Integer> checkedIds) {
        binding.nameInputLayout.setError(null);
        // Only the first id is read. The listener in onCreate always passes a single-item list.
        final int checkedId = checkedIds.get(0);
        // "Any" needs no name, so the input is disabled and emptied, and its adapter and validator
        // are removed so that onSubmitClick skips validation.
        if (checkedId == R.id.tag_any) {
            binding.nameInputLayout.setEnabled(false);
            binding.nameInput.setAdapter(null);
            binding.nameInput.setValidator(null);
            binding.nameInput.setText(null);
        } else {
            binding.nameInputLayout.setEnabled(true);
            if (checkedId == R.id.tag_artist) {
                binding.nameInput.setAdapter(artistAdapter);
                binding.nameInput.setValidator(artistValidator);
            } else {
                binding.nameInput.setAdapter(showAdapter);
                binding.nameInput.setValidator(showValidator);
            }
            refreshAutoComplete();
        }
    }

    public void onTagClick(Filter filter, View v) {
        // Taps are ignored while the action mode is active, so that a tap during multi-select does
        // not leave the screen.
        if (actionMode != null) {
            return;
        }
        disposables
                .add(
                        viewModel.updateShow(filter)
                                .onErrorComplete(e -> {
                                    Timber.e(e, "Unable to touch filter");
                                    return true;
                                })
                                .subscribe(() -> finishWithFilter(filter))
                );
    }

    public void onCloseClick(Filter filter, View view) {
        if (actionMode == null) {
            // Deletes a single filter only outside selection mode. It uses the same path as the
            // batch delete, so it also gets an undo snackbar.
            deleteFilters(Collections.singleton(filter));
        }
    }

    public final void setupSelection(Bundle savedInstanceState) {
        // Wires the filter list, its selection tracking and its paged data. It must run after
        // binding, viewModel and disposables exist, which onCreate guarantees.
        FilterAdapter adapter = new FilterAdapter(this::onTagClick, this::onCloseClick);
        adapter.addLoadStateListener(loadStates -> updateListVisibility(adapter, loadStates));
        binding.filters.setAdapter(adapter);

        // Filters are selection keys stored as parcelables, so a selection can be saved in the
        // bundle under this key and restored from it.
        selectionTracker = new SelectionTracker.Builder<>(
                "ent.state.SELECTION",
                binding.filters,
                new RecyclerItemKeyProvider<>(binding.filters),
                new RecyclerItemDetailsLookup<>(binding.filters),
                StorageStrategy.createParcelableStorage(Filter.class)
        )
                .withSelectionPredicate(SelectionPredicates.createSelectAnything())
                .build();

        selectionTracker.addObserver(selectionObserver);
        adapter.setSelection(selectionTracker);

        disposables.add(
                viewModel.getPagedShows()
                        .subscribe(
                                items -> bindFilters(adapter, items),
                                Timber::e
                        )
        );

        // Runs last, after the tracker, observer and adapter are all in place.
        selectionTracker.onRestoreInstanceState(savedInstanceState);
    }

    public final void setArtists(List<ArtistData> data) {
        // Rebuilds the names array, autocomplete adapter and validator from the new list,
        // replacing any earlier ones.
        artists = data;
        artistNames = new String[artists.size()];
        for (int i = 0, size = artists.size(); i < size; i++) {
            artistNames[i] = artists.get(i).getName();
        }
        artistAdapter = new ShowAdapter(this, artists);
        artistValidator = new ListValidator(artistNames);

        // Attaches the new adapter only if the artist chip is already checked. Otherwise
        // onChipChecked attaches it when that chip is chosen.
        if (binding.tagGroup.getCheckedChipId() == R.id.tag_artist) {
            binding.nameInput.setAdapter(artistAdapter);
            binding.nameInput.setValidator(artistValidator);
            refreshAutoComplete();
        }
    }

    public final void setShows(List<ShowData> data) {
        // Mirrors setArtists for shows, with the same index alignment between shows and showNames.
        shows = data;
        showNames = new String[shows.size()];
        for (int i = 0, size = shows.size(); i < size; i++) {
            showNames[i] = shows.get(i).getName();
        }
        showAdapter = new ShowAdapter(this, shows);
        showValidator = new ListValidator(showNames);

        if (binding.tagGroup.getCheckedChipId() == R.id.tag_show) {
            binding.nameInput.setAdapter(showAdapter);
            binding.nameInput.setValidator(showValidator);
            refreshAutoComplete();
        }
    }

    @Override public void showData(Pair<List<ArtistData>, List<ShowData>> data) {
        // Both lists come in one result, so both inputs update together.
        setArtists(data.getFirst());
        setShows(data.getSecond());
    }

    @Override public void showError(Result<?> result) {
        // The dialog's result key is the one the constructor listens on, so dismissing it ends the
        // activity.
        ErrorDialogFragment.createWithMessage(result.getErrorMessage(getResources()))
                .show(getSupportFragmentManager(), "ent_ResultDialog");
    }

    @Override public void onResultChanged(Result<Pair<List<ArtistData>, List<ShowData>>> result) {
        super.onResultChanged(result);
        // The loading indicator shown in onCreate is hidden with an animated transition once any
        // result arrives, success or failure.
        TransitionManager.beginDelayedTransition(binding.getRoot());
        binding.throbber.getRoot().setVisibility(View.INVISIBLE);
    }

    public void deleteFilters(Collection<Filter> filters) {
        // The snackbar is shown only after the delete completes, and it keeps the same collection
        // so that undo can save it back.
        disposables.add(
                viewModel.deleteShows(filters)
                        .subscribe(
                                () -> showDeletedSnackbar(filters),
                                Timber::e
                        )
        );
    }

    public final void showDeletedSnackbar(Collection<Filter> filters) throws Throwable {
        // The count is passed twice: once to choose the plural form and once as the format
        // argument.
        String text = getResources().getQuantityString(
                R.plurals.format_filters_deleted,
                filters.size(),
                filters.size()
        );
        Snackbar.make(
                binding.getRoot(),
                text,
                Snackbar.LENGTH_LONG
        )
                .setAction(R.string.action_undo, v -> undoDelete(filters, v))
                .show();
    }

    public final void undoDelete(Collection<Filter> filters, View view) {
        // Undo saves the same filter objects again through restoreFilters.
        restoreFilters(filters);
    }

    public void restoreFilters(Collection<Filter> filters) {
        // The success message appears only after the save completes. Failures are only logged.
        disposables.add(
                viewModel.saveShows(filters)
                        .subscribe(
                                this::showUndoSuccess,
                                Timber::e
                        )
        );
    }

    public final void showUndoSuccess() throws Throwable {
        Snackbar.make(binding.getRoot(), R.string.msg_undo_success, Snackbar.LENGTH_SHORT)
                .show();
    }

    public final Unit updateListVisibility(FilterAdapter adapter, CombinedLoadStates loadState) {
        // Visibility changes only once a refresh has finished, so an empty list during loading
        // does not hide the section. The title and list are hidden together when no filters exist.
        if (loadState.getRefresh() instanceof LoadState.NotLoading) {
            boolean hasFilters = adapter.getItemCount() > 0;
            binding.filtersTitle.setVisibility(hasFilters ? View.VISIBLE : View.GONE);
            binding.filters.setVisibility(hasFilters ? View.VISIBLE : View.GONE);
        }
        return Unit.INSTANCE;
    }

    public final void bindFilters(FilterAdapter adapter, PagingData<Filter> data) throws Throwable {
        // Submitting with the activity lifecycle ties paging collection to the activity's life.
        adapter.submitData(getLifecycle(), data);
    }

    /**
     * Keeps the action mode in step with the selection. The first selected item starts it, the
     * title shows the count, and an empty selection finishes it.
     */
    public final SelectionTracker.SelectionObserver<Filter> selectionObserver = new SelectionTracker.SelectionObserver<Filter>() {
        @Override public void onSelectionChanged() {
            int selectedCount = selectionTracker.getSelection().size();
            if (selectedCount > 0) {
                if (actionMode == null) {
                    // Only one action mode is started. Later changes just retitle the existing
                    // one.
                    actionMode = FilterActivity.this.startSupportActionMode(FilterActivity.this);
                }
                actionMode.setTitle(Integer.toString(selectedCount));
            } else if (actionMode != null) {
                // Finishing calls onDestroyActionMode, which clears actionMode and the selection.
                // The second selection change then finds actionMode null and does nothing.
                actionMode.finish();
            }
        }
    };

    @Override public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // The menu is inflated once. onPrepareActionMode returns false because nothing is updated
        // later.
        mode.getMenuInflater().inflate(R.menu.filter_action_mode, menu);
        return true;
    }

    @Override public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // The selected filters are copied before mode.finish because finishing clears the
        // selection. Every menu item deletes.
        ArrayList<Filter> filters = new ArrayList<>();
        selectionTracker.getSelection().forEach(new ShowEntityCollector(filters));
        deleteFilters(filters);
        mode.finish();
        return true;
    }

    @Override public void onDestroyActionMode(ActionMode mode) {
        // Clearing the selection here also removes the highlights when the user dismisses the
        // mode.
        actionMode = null;
        selectionTracker.clearSelection();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // viewModel, binding and disposables must exist before setupSelection, which uses all
        // three.
        viewModel = new ViewModelProvider(this).get(ShowFilterViewModel.class);
        binding = EntertainmentFilterBinding.inflate(getLayoutInflater());
        disposables = new CompositeDisposable();
        setContentView(binding.getRoot());

        setTitle(R.string.title_filter);

        setupSelection(savedInstanceState);

        // Adapts the single-id callback to onChipChecked's list form.
        binding.tagGroup.setOnCheckedChangeListener((group, checkedId) -> onChipChecked(group, Collections.singletonList(checkedId)));

        // Reflects and writes the keep-filter setting directly, with no submit needed.
        binding.keepFilterCheckbox.setChecked(SettingsFragment.isKeepFilter(this));
        binding.keepFilterCheckbox.setOnCheckedChangeListener((view, checked) -> {
            SettingsFragment.setKeepFilter(view.getContext(), checked);
        });

        binding.filterButton.setOnClickListener(this::onSubmitClick);

        // Shown until onResultChanged hides it.
        binding.throbber.getRoot().setVisibility(View.VISIBLE);
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // The data fields are dropped with the view. Disposing stops any pending delete, save or
        // update callbacks from touching the nulled binding.
        showValidator = null;
        showAdapter = null;
        showNames = null;
        shows = null;

        artistValidator = null;
        artistAdapter = null;
        artistNames = null;
        artists = null;

        disposables.dispose();
        disposables = null;
        binding = null;
        viewModel = null;
    }

    @Override public void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        // Saves the selection so that setupSelection can restore it after recreation.
        selectionTracker.onSaveInstanceState(state);
    }
}
