/*
 * Keeps the selected keys in insertion order and drives them from touch. build() hooks a
 * GestureDetector into the list's item touch listener: a long press selects the item under it, and
 * once anything is selected a tap toggles it. Each select, deselect or clear changes the key set
 * first, then rebinds each changed row that the key provider can place, and then calls observers
 * from last added to first, per item and once per change. Restoring reselects each saved key
 * through select, so the predicate applies again.
 */
package androidx.recyclerview.selection;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the recyclerview-selection class of this name (the library is not served here).
 * A long press on an item selects it; while anything is selected, a tap toggles the tapped item
 * (and the list keeps that tap from the row).
 * Observers hear every change and the adapter rebinds the changed rows.
 */
public class SelectionTracker<K> {

    /**
     * Tells about selection changes.
     */
    public abstract static class SelectionObserver<K> {
        public void onItemStateChanged(@NonNull K key, boolean selected) {
        }

        public void onSelectionChanged() {
        }
    }

    /**
     * Decides which keys may be selected.
     */
    public abstract static class SelectionPredicate<K> {
        public abstract boolean canSetStateForKey(K key, boolean nextState);
    }

    private final String selectionId;
    private final RecyclerView recyclerView;
    private final ItemKeyProvider<K> keyProvider;
    private final StorageStrategy<K> storage;
    private final SelectionPredicate<K> predicate;
    private final Selection<K> selection = new Selection<>();
    private final List<SelectionObserver<K>> observers = new ArrayList<>();

    SelectionTracker(String selectionId, RecyclerView recyclerView, ItemKeyProvider<K> keyProvider,
                     StorageStrategy<K> storage, SelectionPredicate<K> predicate) {
        this.selectionId = selectionId;
        this.recyclerView = recyclerView;
        this.keyProvider = keyProvider;
        this.storage = storage;
        this.predicate = predicate;
    }

    public void addObserver(@NonNull SelectionObserver<K> observer) {
        observers.add(observer);
    }

    @NonNull
    public Selection<K> getSelection() {
        return selection;
    }

    public boolean hasSelection() {
        return !selection.isEmpty();
    }

    public boolean isSelected(@Nullable K key) {
        return key != null && selection.contains(key);
    }

    public boolean select(@NonNull K key) {
        if (selection.contains(key) || !predicate.canSetStateForKey(key, true)) {
            return false;
        }
        selection.keys.add(key);
        onItemChanged(key, true);
        notifySelectionChanged();
        return true;
    }

    public boolean deselect(@NonNull K key) {
        if (!selection.contains(key) || !predicate.canSetStateForKey(key, false)) {
            return false;
        }
        selection.keys.remove(key);
        onItemChanged(key, false);
        notifySelectionChanged();
        return true;
    }

    public boolean clearSelection() {
        if (selection.isEmpty()) {
            return false;
        }
        List<K> cleared = new ArrayList<>(selection.keys);
        selection.keys.clear();
        for (K key : cleared) {
            onItemChanged(key, false);
        }
        notifySelectionChanged();
        return true;
    }

    public void onSaveInstanceState(@NonNull Bundle state) {
        if (!selection.isEmpty()) {
            state.putBundle(stateKey(), storage.asBundle(selection));
        }
    }

    public void onRestoreInstanceState(@Nullable Bundle state) {
        Bundle saved = state == null ? null : state.getBundle(stateKey());
        if (saved == null) {
            return;
        }
        for (K key : storage.asSelection(saved)) {
            select(key);
        }
    }

    private String stateKey() {
        return "androidx.recyclerview.selection:" + selectionId;
    }

    private void onItemChanged(K key, boolean selected) {
        int position = keyProvider.getPosition(key);
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter != null && position != RecyclerView.NO_POSITION) {
            // The library passes a selection-changed payload with this call. Here the row is
            // rebound with none, so the adapter sees an empty payload list.
            adapter.notifyItemChanged(position);
        }
        for (int i = observers.size() - 1; i >= 0; i--) {
            observers.get(i).onItemStateChanged(key, selected);
        }
    }

    private void notifySelectionChanged() {
        for (int i = observers.size() - 1; i >= 0; i--) {
            observers.get(i).onSelectionChanged();
        }
    }

    /**
     * Builds a tracker and attaches its touch handling to the list.
     */
    public static final class Builder<K> {
        private final String selectionId;
        private final RecyclerView recyclerView;
        private final ItemKeyProvider<K> keyProvider;
        private final ItemDetailsLookup<K> detailsLookup;
        private final StorageStrategy<K> storage;
        private SelectionPredicate<K> predicate = SelectionPredicates.createSelectAnything();

        public Builder(@NonNull String selectionId, @NonNull RecyclerView recyclerView,
                       @NonNull ItemKeyProvider<K> keyProvider, @NonNull ItemDetailsLookup<K> detailsLookup,
                       @NonNull StorageStrategy<K> storage) {
            this.selectionId = selectionId;
            this.recyclerView = recyclerView;
            this.keyProvider = keyProvider;
            this.detailsLookup = detailsLookup;
            this.storage = storage;
        }

        @NonNull
        public Builder<K> withSelectionPredicate(@NonNull SelectionPredicate<K> predicate) {
            this.predicate = predicate;
            return this;
        }

        @NonNull
        public SelectionTracker<K> build() {
            SelectionTracker<K> tracker = new SelectionTracker<>(selectionId, recyclerView, keyProvider, storage, predicate);
            GestureDetector gestures = new GestureDetector(recyclerView.getContext(),
                    new GestureDetector.SimpleOnGestureListener() {
                        @Override
                        public void onLongPress(MotionEvent e) {
                            K key = keyAt(e);
                            if (key != null) {
                                tracker.select(key);
                            }
                        }

                        @Override
                        public boolean onSingleTapUp(MotionEvent e) {
                            K key = tracker.hasSelection() ? keyAt(e) : null;
                            if (key == null) {
                                return false;
                            }
                            if (tracker.isSelected(key)) {
                                tracker.deselect(key);
                            } else {
                                tracker.select(key);
                            }
                            return true;
                        }
                    });
            recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
                @Override
                public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                    // a tap the selection took is the list's, as the library's: the row under it is not clicked
                    return gestures.onTouchEvent(e);
                }
            });
            return tracker;
        }

        @Nullable
        private K keyAt(MotionEvent e) {
            ItemDetailsLookup.ItemDetails<K> details = detailsLookup.getItemDetails(e);
            return details == null ? null : details.getSelectionKey();
        }
    }
}
