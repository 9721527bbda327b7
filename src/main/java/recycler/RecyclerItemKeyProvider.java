/*
 * Converts between selection keys and adapter positions using only the view holders the list has
 * attached. Both directions read the key from a SelectableViewHolder's item details. Rows that are
 * off screen, or that use other holder types, therefore have no key and no position.
 */
package recycler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.selection.ItemDetailsLookup;
import androidx.recyclerview.selection.ItemKeyProvider;
import androidx.recyclerview.widget.RecyclerView;

import adapter.SelectableViewHolder;

/**
 * Gives the selection keys of the rows the list currently shows, from their view holders.
 */
public class RecyclerItemKeyProvider<K> extends ItemKeyProvider<K> {

    private final RecyclerView recyclerView;

    public RecyclerItemKeyProvider(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Nullable
    @Override
    public K getKey(int position) {
        // findViewHolderForAdapterPosition finds only laid-out rows, so an off-screen position
        // gives null.
        ItemDetailsLookup.ItemDetails<K> details = detailsOf(recyclerView.findViewHolderForAdapterPosition(position));
        return details == null ? null : details.getSelectionKey();
    }

    @Override
    public int getPosition(@NonNull K key) {
        // Scans the attached children in order, and the first holder with an equal key wins.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            ItemDetailsLookup.ItemDetails<K> details = detailsOf(recyclerView.getChildViewHolder(recyclerView.getChildAt(i)));
            if (details != null && key.equals(details.getSelectionKey())) {
                return details.getPosition();
            }
        }
        // Returned when the key's row is not attached or not selectable.
        return RecyclerView.NO_POSITION;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    private ItemDetailsLookup.ItemDetails<K> detailsOf(@Nullable RecyclerView.ViewHolder holder) {
        return holder instanceof SelectableViewHolder ? ((SelectableViewHolder<K>) holder).getItemDetails() : null;
    }
}
