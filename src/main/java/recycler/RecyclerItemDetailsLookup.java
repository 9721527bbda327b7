/*
 * Maps a touch point to the selection details of the list row under it, for the selection library.
 */
package recycler;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.selection.ItemDetailsLookup;
import androidx.recyclerview.widget.RecyclerView;

import adapter.SelectableViewHolder;

/**
 * Finds the selectable row under a touch event of the list.
 */
public class RecyclerItemDetailsLookup<K> extends ItemDetailsLookup<K> {

    private final RecyclerView recyclerView;

    public RecyclerItemDetailsLookup(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public ItemDetails<K> getItemDetails(@NonNull MotionEvent e) {
        View view = recyclerView.findChildViewUnder(e.getX(), e.getY());
        // When no row is under the touch, null tells the library that no item was hit.
        if (view == null) {
            return null;
        }
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
        // Rows whose holder is not a SelectableViewHolder also give null; the cast assumes the
        // holder's key type is K.
        return holder instanceof SelectableViewHolder ? ((SelectableViewHolder<K>) holder).getItemDetails() : null;
    }
}
