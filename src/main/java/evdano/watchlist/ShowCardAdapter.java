/*
 * Renders ShowData rows as LiveStreamItemBinding cards. Lists submitted to the ListAdapter are
 * diffed on a background thread with ITEM_CALLBACK, and each bound row loads its thumbnail URL
 * with Picasso. Taps on the thumbnail reach the shared ShowClickListener together with the show
 * last bound to that holder.
 */
package evdano.watchlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import com.squareup.picasso.Picasso;

import app.binding3.LiveStreamItemBinding;

import ent.feature.evdano.api.ShowData;

import org.apache.commons.lang3.StringUtils;

import listeners.ShowClickListener;

import app.resources5.DrawableRes;

// Lists shows as clickable cards
public class ShowCardAdapter extends ListAdapter<ShowData, RecyclerView.ViewHolder> {
    /**
     * areItemsTheSame matches rows by id only and areContentsTheSame compares whole objects, so a show's id must stay
     * fixed across list updates.
     */
    public static final DiffUtil.ItemCallback<ShowData> ITEM_CALLBACK = new DiffUtil.ItemCallback<ShowData>() {
        @Override
        public boolean areContentsTheSame(ShowData oldItem, ShowData newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areItemsTheSame(ShowData oldItem, ShowData newItem) {
            return oldItem.getId() == newItem.getId();
        }
    };

    public final ShowClickListener<ShowData> clickListener;

    public ShowCardAdapter(ShowClickListener<ShowData> clickListener) {
        super(ITEM_CALLBACK);
        this.clickListener = clickListener;
        // With stable ids, getItemId must give each show in a submitted list a distinct id.
        setHasStableIds(true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LiveStreamItemBinding binding = LiveStreamItemBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ShowCardViewHolder(binding, clickListener);
    }

    @Override
    public long getItemId(int position) {
        // The stable id is the show's own id, the same value ITEM_CALLBACK matches rows by.
        return getItem(position).getId();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ShowCardViewHolder)holder).bind(getItem(position));
    }

    //Show card item
    public static class ShowCardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final LiveStreamItemBinding binding;
        public final ShowClickListener<ShowData> clickListener;
        public ShowData show;

        public ShowCardViewHolder(LiveStreamItemBinding binding, ShowClickListener<ShowData> clickListener) {
            super(binding.getRoot());
            this.binding = binding;
            this.clickListener = clickListener;
            // Only the thumbnail view is clickable, not the whole row.
            binding.thumbnail.setOnClickListener(this);
        }

        //Populates the item with the show's thumbnail
        public void bind(ShowData show) {
            this.show = show;

            // fit and centerCrop scale the image to the view's measured bounds; a failed load
            // shows the error icon.
            if (StringUtils.isNotEmpty(show.getThumbnailUrl())) {
                Picasso.get().load(show.getThumbnailUrl())
                        .placeholder(DrawableRes.throbber)
                        .fit()
                        .centerCrop()
                        .error(DrawableRes.ic_error_48)
                        .into(binding.thumbnail);
            } else {
                // Cancelling matters because a recycled holder may still have a load pending for
                // its previous show, which would otherwise replace the error icon when it
                // finishes.
                Picasso.get().cancelRequest(binding.thumbnail);
                binding.thumbnail.setImageResource(DrawableRes.ic_error_48);
            }
        }

        //Passes clicks on the item to the listener
        @Override
        public void onClick(View v) {
            // show is whatever bind last stored, so a tap before any bind passes null.
            clickListener.onItemClick(show, v);
        }
    }
}
