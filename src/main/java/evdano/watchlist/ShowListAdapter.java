/*
 * Renders ShowData rows as EvdaNoCarouselItemBinding items the way ShowCardAdapter renders cards,
 * but loads each show's image URL rather than its thumbnail URL and applies no fit or crop. Lists
 * are diffed with ITEM_CALLBACK on a background thread. Taps on the thumbnail reach the shared
 * ShowClickListener with the show last bound to that holder.
 */
package evdano.watchlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import com.squareup.picasso.Picasso;

import app.binding3.EvdaNoCarouselItemBinding;

import ent.feature.evdano.api.ShowData;

import org.apache.commons.lang3.StringUtils;

import listeners.ShowClickListener;

import app.resources5.DrawableRes;

// Lists shows as clickable thumbnails
public class ShowListAdapter extends ListAdapter<ShowData, RecyclerView.ViewHolder> {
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

    public ShowListAdapter(ShowClickListener<ShowData> clickListener) {
        super(ITEM_CALLBACK);
        this.clickListener = clickListener;
        // Stable ids come from getItemId, so each show in a submitted list needs a distinct id.
        setHasStableIds(true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        EvdaNoCarouselItemBinding binding = EvdaNoCarouselItemBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ShowViewHolder(binding, clickListener);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ShowViewHolder)holder).bind(getItem(position));
    }

    //Show thumbnail item
    public static class ShowViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final EvdaNoCarouselItemBinding binding;
        public final ShowClickListener<ShowData> clickListener;
        public ShowData show;

        public ShowViewHolder(EvdaNoCarouselItemBinding binding, ShowClickListener<ShowData> clickListener) {
            super(binding.getRoot());
            this.binding = binding;
            this.clickListener = clickListener;
            // Only the thumbnail is clickable, not the whole item.
            binding.thumbnail.setOnClickListener(this);
        }

        //Populates the item with the show's image
        public void bind(ShowData show) {
            this.show = show;

            if (StringUtils.isNotEmpty(show.getImageUrl())) {
                // With no fit or centerCrop, the ImageView's own scale type decides how the image
                // is placed; a failed load keeps the throbber, while a missing URL below shows the
                // error icon, so the two cases look different.
                Picasso.get().load(show.getImageUrl())
                        .placeholder(DrawableRes.throbber)
                        .error(DrawableRes.throbber)
                        .into(binding.thumbnail);
            } else {
                // Cancelling first keeps a pending load for the holder's previous show from
                // overwriting the error icon after recycling.
                Picasso.get().cancelRequest(binding.thumbnail);
                binding.thumbnail.setImageResource(DrawableRes.ic_error_48);
            }
        }

        //Passes clicks on the item to the listener
        @Override
        public void onClick(View v) {
            // show comes from the latest bind; before any bind it is null.
            clickListener.onItemClick(show, v);
        }
    }
}
