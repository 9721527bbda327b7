/*
 * Feed adapter that adds a featured header row to EntLifeAdapter's view types. Position 0 gets the
 * featured type when its item has sortOrder 0 and is pinned, which is what EntertainmentPager
 * gives a merged featured item; every other case falls back to the parent. The featured ViewHolder
 * reuses FeedItemViewHolder binding and only sets its divider by layout.
 */
package app.entertainment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import adapter.EntLifeAdapter;

import app.binding2.FeaturedEntItemBinding;

import ent.feature.dallavio.api.AbstractDallaVioItem;

import app.gallery.adapter.FeedItemViewHolder;

import listeners.ShowClickListener;

public class EntertainmentAdapter extends EntLifeAdapter {

    /**
     * Tested before the parent in onCreateViewHolder, so any parent view type equal to this value
     * would also get the featured holder.
     */
    private static final int TYPE_HEADER_FEATURED = 0xFE;

    public EntertainmentAdapter(ShowClickListener<AbstractDallaVioItem> clickListener) {
        super(clickListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER_FEATURED) {
            FeaturedEntItemBinding binding = FeaturedEntItemBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ViewHolder(binding, clickListener);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // position == 0 is tested first, so getItem(0) is read only for the first row.
        if (position == 0 && super.getItem(0).getSortOrder() == 0 && super.getItem(0).getPinned()) {
            return TYPE_HEADER_FEATURED;
        }
        return super.getItemViewType(position);
    }

    public static class ViewHolder extends FeedItemViewHolder<AbstractDallaVioItem> {

        public final FeaturedEntItemBinding binding;

        public ViewHolder(FeaturedEntItemBinding b, ShowClickListener<AbstractDallaVioItem> click) {
            super(b.getRoot(), b.item, click);
            binding = b;
        }

        @Override
        public void bind(AbstractDallaVioItem item) {
            super.bind(item);
            // Both branches set the visibility, so a rebound holder never keeps the divider state
            // of an earlier bind; in a staggered grid the divider is hidden.
            if (itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                binding.divider.getRoot().setVisibility(View.GONE);
            } else {
                binding.divider.getRoot().setVisibility(View.VISIBLE);
            }

        }
    }

}
