/*
 * Shows paged Filter items as chips in a Flexbox layout and marks the ones the SelectionTracker
 * holds as checked. Paging matches items by id and compares their contents with equals. Each
 * holder keeps its bound Filter as the selection key for the tracker. Chip taps and close-icon
 * taps reach the two listeners given to the adapter only while the chip is unchecked, and
 * setSelection must be called before any binding.
 */
package app.entertainment.browse;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.chip.Chip;

import app.colors.LayoutIds;
import app.colors.StringResourceIds;

import androidx.paging.PagingDataAdapter;

import androidx.recyclerview.selection.ItemDetailsLookup;
import androidx.recyclerview.selection.SelectionTracker;

import adapter.SelectableViewHolder;

import ent.feature.entertainment.db.Filter;

import listeners.ShowClickListener;

public class FilterAdapter extends PagingDataAdapter<Filter, FilterAdapter.FilterViewHolder> {

    /**
     * areContentsTheSame compares whole items with equals, while areItemsTheSame compares only ids.
     */
    public static final DiffUtil.ItemCallback<Filter> ITEM_CALLBACK = new DiffUtil.ItemCallback<Filter>() {
        @Override
        public boolean areContentsTheSame(Filter oldItem, Filter newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areItemsTheSame(Filter oldItem, Filter newItem) {
            return oldItem.getId() == newItem.getId();
        }
    };

    public final ShowClickListener<Filter> onTagClickListener;

    public final ShowClickListener<Filter> onCloseListener;

    /**
     * Assigned after construction through setSelection; onBindViewHolder reads it without a null
     * check.
     */
    public SelectionTracker<Filter> selection;

    public FilterAdapter(ShowClickListener<Filter> onTagClickListener, ShowClickListener<Filter> onCloseListener) {
        super(ITEM_CALLBACK);
        this.onTagClickListener = onTagClickListener;
        this.onCloseListener = onCloseListener;
    }

    public void setSelection(SelectionTracker<Filter> selection) {
        this.selection = selection;
    }

    @Override
    public void onBindViewHolder(FilterViewHolder holder, int position) {
        Filter tag = getItem(position);

        holder.bind(tag, selection.isSelected(tag));

        // The cast holds only when the RecyclerView uses a FlexboxLayoutManager; a grow factor of
        // 1 lets each chip stretch to share the row's free space.
        FlexboxLayoutManager.LayoutParams params = (FlexboxLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
        params.setFlexGrow(1.0F);
        holder.itemView.setLayoutParams(params);
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.filter_item, parent, false);
        return new FilterViewHolder(itemView, onTagClickListener, onCloseListener);
    }

    public static class FilterViewHolder extends SelectableViewHolder<Filter> {

        public Filter item;

        /**
         * The tracker keys selection by the Filter bound last, so getSelectionKey returns null
         * until bind has run.
         */
        public final ItemDetailsLookup.ItemDetails<Filter> itemProvider = new ItemDetailsLookup.ItemDetails<Filter>() {
            @Override
            public int getPosition() {
                return getAbsoluteAdapterPosition();
            }

            @Override
            public Filter getSelectionKey() {
                return item;
            }
        };


        public FilterViewHolder(View itemView, final ShowClickListener<Filter> tagListener,
                                final ShowClickListener<Filter> closeListener) {
            super(itemView);
            final Chip chip = (Chip) itemView;

            // Both listeners are captured here, at creation, and reused for every item this holder
            // later binds.
            chip.setOnClickListener(v -> onChipClick(chip, tagListener, v));
            chip.setOnCloseIconClickListener(v -> onCloseClick(chip, closeListener, v));
        }

        @Override
        public ItemDetailsLookup.ItemDetails<Filter> getItemDetails() {
            return itemProvider;
        }

        public void bind(Filter item, boolean isChecked) {
            this.item = item;
            CharSequence type = null;
            String name = item.getTag().getName();

            // Label suffix for the filter type; other types show the name only
            switch ((byte)((item.getType().ordinal() & 3) - 1)) {
                case 0:
                    type = textFor(StringResourceIds.type_articles);
                    break;
                case 1:
                    type = textFor(StringResourceIds.type_photos);
                    break;
                case 2:
                    type = textFor(StringResourceIds.type_videos);
                    break;
            }

            Chip chip = (Chip) itemView;
            // The checked state is written while the chip is checkable, and checkability is then
            // turned off so that user taps cannot toggle it and the tracker stays the only source
            // of that state.
            chip.setCheckable(true);
            chip.setChecked(isChecked);
            chip.setCheckable(false);
            // The suffix is joined to the name with one space; without a suffix the chip shows the
            // name alone.
            chip.setText(type != null ? name + " " + type : name);
        }

        public final CharSequence textFor(int id) {
            return itemView.getResources().getText(id);
        }

        public final void onChipClick(Chip chip, ShowClickListener listener, View v) {
            // Taps on a checked chip are ignored; otherwise the listener gets the bound Filter and
            // the chip view.
            if (!chip.isChecked()) {
                listener.onItemClick(item, chip);
            }
        }

        public final void onCloseClick(Chip chip, ShowClickListener listener, View v) {
            // The close icon follows the same rule as a tap: on a checked chip it does nothing, so
            // selected filters cannot be closed from here.
            if (!chip.isChecked()) {
                listener.onItemClick(item, chip);
            }
        }
    }
}
