/*
 * RecyclerView list adapter for shelves. Rows are inflated from the configuration item layout and
 * bound by casting the row view to CheckedTextView. DiffUtil and the stable item ids both use the
 * numeric shelf id value, while the checked state compares the shelf id text with selectedId. Each
 * row's click handler reports that row's current item and view to the shared listener.
 */
package app.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.resources5.Layouts;

import ent.feature.evdano.api.ShelfDetailsData;

import listeners.ShowClickListener;

/*
 * Shows ShelfDetailsData items as checkable rows; the row whose id matches the selected id is checked.
 */
public class ShelfAdapter extends ListAdapter<ShelfDetailsData, RecyclerView.ViewHolder> {

    /*
     * Row for a single shelf; clicks go to the listener
     */
    public static class ShelfViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Reassigned on every bind, so a click on a recycled row reports the item it currently
         * shows.
         */
        public ShelfDetailsData item;
        public final ShowClickListener<ShelfDetailsData> listener;

        public ShelfViewHolder(
                View itemView,
                    ShowClickListener<ShelfDetailsData> listener
        ) {
            super(itemView);

            this.listener = listener;

            itemView.setOnClickListener(this);
        }

        /**
         * Requires the inflated row root to be a CheckedTextView; a null selectedId leaves every
         * row unchecked, because equals(null) is false.
         */
        public void bind(ShelfDetailsData item, String selectedId) {
            this.item = item;

            ((CheckedTextView)this.itemView).setChecked(item.getShelfIdText().equals(selectedId));
            ((CheckedTextView)this.itemView).setText(item.getLabel());
        }

        @Override
        public void onClick(View view) {
            this.listener.onItemClick(this.item, this.itemView);
        }
    }

    /*
     * Contents match by equality, items match by shelf id.
     */
    public static final DiffUtil.ItemCallback<ShelfDetailsData> DIFF_CALLBACK = new DiffUtil.ItemCallback<ShelfDetailsData>() {

        @Override
        public boolean areContentsTheSame(ShelfDetailsData oldItem, ShelfDetailsData newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areItemsTheSame(ShelfDetailsData oldItem, ShelfDetailsData newItem) {
            // A shelf whose label changes keeps its row and is only rebound, because its id value
            // is unchanged.
            return oldItem.getShelfIdValue() == newItem.getShelfIdValue();
        }
    };

    public final ShowClickListener<ShelfDetailsData> listener;

    public String selectedId;

    public ShelfAdapter(ShowClickListener<ShelfDetailsData> listener) {
        super(DIFF_CALLBACK);

        this.listener = listener;

        // Stable ids need each shelf id value to be unique within the list, since getItemId
        // returns that value for each position.
        setHasStableIds(true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(Layouts.configuration_item, parent, false);

        return new ShelfViewHolder(itemView, this.listener);
    }

    /**
     * Only stores the id; rows already on screen keep their checked state until they are bound
     * again, for example after a new list is submitted.
     */
    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getShelfIdValue();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ShelfViewHolder) holder).bind(getItem(position), this.selectedId);
    }
}
