package adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.selection.ItemDetailsLookup;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A row that can be selected: it tells its position and selection key.
 */
public abstract class SelectableViewHolder<K> extends RecyclerView.ViewHolder {

    public SelectableViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Nullable
    public abstract ItemDetailsLookup.ItemDetails<K> getItemDetails();
}
