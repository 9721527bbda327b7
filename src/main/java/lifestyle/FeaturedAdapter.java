/*
 * Shows a list of featured items as one horizontally scrolling row inside an outer RecyclerView.
 * The outer adapter holds the whole list and reports either zero rows or one row. That row's view
 * holder owns an inner FeaturedItemsAdapter and a horizontal PreloadLayoutManager. Binding the row
 * hands the list to the inner adapter and then restores the saved horizontal scroll position.
 * Recycling the row saves that position into scrollState and detaches the inner adapter. setItems
 * compares the new list with the held one, sends an insert, change or remove notice for position
 * 0, and resets the saved scroll whenever the content changes.
 */
package lifestyle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.gallery.adapter.AdInsertingAdapter;
import app.gallery.adapter.FeedItemViewHolder;
import app.binding2.LifestyleFeaturedBinding;
import app.binding2.WebItemBinding;
import com.valvotro.entertainment.mobile.R;

import ent.feature.lifestyle.api.FeaturedItemData;

import java.util.ArrayList;
import java.util.List;

import listeners.ShowClickListener;

public class FeaturedAdapter extends RecyclerView.Adapter<FeaturedAdapter.FeaturedViewHolder> {
    public final List<FeaturedItemData> items;
    public final ShowClickListener<FeaturedItemData> clickListener;

    /**
     * Horizontal scroll position of the inner list. It is saved when the row is recycled and
     * restored on the next bind. null means start from the beginning, and setItems forces null on
     * any content change.
     */
    public Parcelable scrollState;

    public FeaturedAdapter(final ShowClickListener<FeaturedItemData> clickListener) {
        this.clickListener = clickListener;
        this.items = new ArrayList<>();
    }

    @NonNull
    @Override
    public FeaturedViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        final LifestyleFeaturedBinding binding = LifestyleFeaturedBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new FeaturedViewHolder(binding, clickListener);
    }

    @Override
    public void onViewRecycled(@NonNull final FeaturedViewHolder holder) {
        // Saved before the inner adapter is detached, so the position the user scrolled to
        // survives recycling.
        scrollState = holder.saveLayoutState();
        // Detaching the inner adapter lets its item views go while the row sits in the recycled
        // pool; onBindViewHolder sets the adapter again.
        holder.binding.featuredList.setAdapter(null);
    }

    @Override
    public void onBindViewHolder(@NonNull final FeaturedViewHolder holder, final int position) {
        // Set again on every bind because onViewRecycled cleared it.
        holder.binding.featuredList.setAdapter(holder.adapter);
        holder.bindItems(items, scrollState);

        // let this span the whole width
        final ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // Other layout managers give other params types, and those params are left unchanged.
        if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final FeaturedViewHolder holder, final int position,
                                 @NonNull final List<Object> payloads) {
        // An empty payload list means a full bind. Any payload only redraws the inner items,
        // without resubmitting the list or touching the scroll position.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            holder.refresh();
        }
    }

    @Override
    public int getItemCount() {
        // The whole list lives inside a single row, so any non-empty list counts as exactly one
        // item.
        return !items.isEmpty() ? 1 : 0;
    }

    /**
     * Example: with [a,b] held, an equal [a,b] sends no notice and keeps the scroll. [a,c]
     * replaces the contents, resets the scroll and changes item 0. [] clears the list and removes
     * item 0. An empty list while nothing is held does nothing.
     */
    public void setItems(final List<FeaturedItemData> items) {
        if (!items.isEmpty()) {
            if (this.items.isEmpty()) {
                // The caller's elements are copied into the adapter's own list, so later changes
                // to the caller's list object don't alter what is held.
                this.items.addAll(items);
                scrollState = null;
                notifyItemInserted(0);
            } else if (!this.items.equals(items)) {
                this.items.clear();
                this.items.addAll(items);
                scrollState = null;
                notifyItemChanged(0);
            }
        } else if (!this.items.isEmpty()) {
            this.items.clear();
            scrollState = null;
            notifyItemRemoved(0);
        }
    }

    /**
     * Row holder whose inner adapter and layout manager are created once and reused across binds.
     */
    public static class FeaturedViewHolder extends RecyclerView.ViewHolder {
        public final LifestyleFeaturedBinding binding;
        public final FeaturedItemsAdapter adapter;
        public final LinearLayoutManager layoutManager;

        public FeaturedViewHolder(@NonNull final LifestyleFeaturedBinding binding,
                                  final ShowClickListener<FeaturedItemData> clickListener) {
            super(binding.getRoot());
            this.binding = binding;
            this.adapter = new FeaturedItemsAdapter(clickListener);
            // Extra layout space from DisplayUtils.toPixels(1500) on each side keeps off-screen inner items
            // laid out ahead of scrolling.
            final int spaceInPixels = (int) app.display.DisplayUtils.toPixels(1500,
                    itemView.getResources().getDisplayMetrics());
            layoutManager = new PreloadLayoutManager(itemView.getContext(), spaceInPixels);
            binding.featuredList.setLayoutManager(layoutManager);
        }

        public void bindItems(final List<FeaturedItemData> items, final Parcelable layoutState) {
            // restoreLayoutState is passed as the submitList callback, so the position is restored
            // after the adapter accepts the list rather than before it.
            adapter.submitList(items, () -> restoreLayoutState(layoutState));
        }

        public final void restoreLayoutState(final Parcelable parcelable) {
            layoutManager.onRestoreInstanceState(parcelable);
        }

        public Parcelable saveLayoutState() {
            return layoutManager.onSaveInstanceState();
        }

        @SuppressLint("NotifyDataSetChanged")
        public void refresh() {
            // Rebinds every inner item view without changing the list.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Inner adapter for the featured row: it inflates each item from WebItemBinding and inserts no
     * ad slots.
     */
    public static class FeaturedItemsAdapter extends AdInsertingAdapter<FeaturedItemData> {
        public FeaturedItemsAdapter(final ShowClickListener<FeaturedItemData> clickListener) {
            super(clickListener);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
            final WebItemBinding binding = WebItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new FeaturedItemViewHolder(binding, itemActions);
        }

        /**
         * Returns the given list object itself, so the row shows exactly the featured items in
         * their order.
         */
        @Override
        public List<FeaturedItemData> insertAdSlots(final List<FeaturedItemData> items) {
            // no ad slots for featured
            return items;
        }
    }

    public static class FeaturedItemViewHolder extends FeedItemViewHolder<FeaturedItemData> {
        public FeaturedItemViewHolder(final @NonNull WebItemBinding binding,
                                      final ShowClickListener<FeaturedItemData> clickListener) {
            super(binding, clickListener);
            final DisplayMetrics metrics = itemView.getResources().getDisplayMetrics();
            // Layout params are present because the binding was inflated with its parent. The
            // width is fixed from DisplayUtils.toPixels(300) instead of following the list's width.
            itemView.getLayoutParams().width = (int) app.display.DisplayUtils.toPixels(300, metrics);
            final int spacing = itemView.getResources().getDimensionPixelSize(R.dimen.space_medium_half);
            // The same medium-half spacing pads all four sides of each card.
            itemView.setPadding(spacing, spacing, spacing, spacing);
        }
    }

    /**
     * Horizontal, non-reversed LinearLayoutManager that reports a fixed extra layout space on both
     * sides.
     */
    public static class PreloadLayoutManager extends LinearLayoutManager {
        public final int extraSpace;

        public PreloadLayoutManager(final Context context, final int extraSpace) {
            super(context, HORIZONTAL, false);
            this.extraSpace = extraSpace;
        }

        @Override
        public void calculateExtraLayoutSpace(@NonNull final RecyclerView.State state, @NonNull final int[] extraLayoutSpace) {
            // Index 0 is the start side and index 1 the end side. Both get extraSpace whatever the
            // scroll state, so items that far past either edge are laid out in advance.
            extraLayoutSpace[0] = extraLayoutSpace[1] = extraSpace;
        }
    }
}
