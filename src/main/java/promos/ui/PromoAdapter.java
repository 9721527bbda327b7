/*
 * Feeds promos into a RecyclerView with an ad slot after every three promos. submitList expands
 * the incoming list with null entries, and getItemViewType, getItemId and onCreateViewHolder treat
 * null as an ad and anything else as a promo. Ad holders bind and unbind their ad as they enter
 * and leave the window. Promo holders fill title, description, thumbnail and status badge, and
 * forward clicks only for unrestricted promos.
 */
package promos.ui;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdViewHolder;

import badge.StatusBadge;

import com.squareup.picasso.Picasso;

import app.resources7.DrawableResources;

import ent.feature.promos.api.PromoData;

import java.util.ArrayList;
import java.util.List;

import listeners.ShowClickListener;

import ui.binding.PromoItemBinding;

/**
 * An adapter for browsing promos.
 *
 */
public class PromoAdapter extends ListAdapter<PromoData, RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_PROMO = 1;
    private static final int VIEW_TYPE_AD = 10;
    /**
     * areContentsTheSame compares full contents with equals; areItemsTheSame matches ids.
     */
    public static final DiffUtil.ItemCallback<PromoData> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<PromoData>() {
                @Override
                public boolean areContentsTheSame(PromoData oldItem, PromoData newItem) {
                    return oldItem.equals(newItem);
                }

                @Override
                public boolean areItemsTheSame(PromoData oldItem, PromoData newItem) {
                    // Matching ids tell DiffUtil two entries are the same row; equals then decides
                    // whether that row needs rebinding.
                    return oldItem.getId() == newItem.getId();
                }
            };

    public final ShowClickListener<PromoData> clickListener;

    public PromoAdapter(ShowClickListener<PromoData> clickListener) {
        super(DIFF_CALLBACK);
        this.clickListener = clickListener;
        // Ad slots hold null, and getItemId reports its own id for each of them.
        setHasStableIds(true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        // Any view type other than VIEW_TYPE_PROMO gets an ad holder, and getItemViewType returns
        // the ad type only for null items.
        if (viewType == VIEW_TYPE_PROMO) {
            PromoItemBinding binding =
                    PromoItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new PromoViewHolder(binding, clickListener);
        }
        return new AdViewHolder(parent);
    }

    /**
     * Binds the ad only for ad holders; onViewDetachedFromWindow below unbinds it.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof AdViewHolder) {
            ((AdViewHolder) holder).bindAd();
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof AdViewHolder) {
            ((AdViewHolder) holder).unbindAd();
        }
    }

    @Override
    public void submitList(List<PromoData> list) {
        submitList(list, null);
    }

    @Override
    public void submitList(List<PromoData> list, Runnable callback) {
        if (list == null) {
            super.submitList(null, callback);
            return;
        }

        // Every fourth slot is left empty (null) for an ad.
        int count = list.size() + (list.size() - 1) / 3;
        // For 7 promos, count is 7 + 6/3 = 9, with ads at positions 3 and 7. An empty list gives 0
        // + (-1)/3 = 0, because integer division truncates toward zero.
        List<PromoData> result = new ArrayList<>(count);
        for (int i = 0; i < count; ++i) {
            // (i & 3) == 3 picks positions 3, 7, 11 and so on. Other positions map back through i
            // - i/4, so position 4 reads promo 3 and position 8 reads promo 6.
            if ((i & 3) == 3) {
                result.add(null);
            } else {
                result.add(list.get(i - (i >> 2)));
            }
        }

        super.submitList(result, callback);
    }

    @Override
    public long getItemId(int position) {
        PromoData item = getItem(position);
        // Ad ids count up from Long.MIN_VALUE by ad index: position 3 gets MIN_VALUE and position
        // 7 gets MIN_VALUE + 1, so each ad keeps its id while its position is unchanged.
        return item == null ? Long.MIN_VALUE + (position >> 2) : item.getId();
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position) == null ? VIEW_TYPE_AD : VIEW_TYPE_PROMO;
    }

    @Override
    public void onBindViewHolder(
            RecyclerView.ViewHolder holder, int position) {
        // Ad holders need no per-position binding here, since their ad is bound in
        // onViewAttachedToWindow.
        if (holder instanceof PromoViewHolder) {
            ((PromoViewHolder) holder).bind(getItem(position));
        }
    }

    public static class PromoViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener{

        public final PromoItemBinding binding;
        public final ShowClickListener<PromoData> clickListener;
        /**
         * Last bound promo, read by onClick; it is null until bind runs.
         */
        public PromoData promo;

        public PromoViewHolder(PromoItemBinding binding, ShowClickListener<PromoData> clickListener) {
            super(binding.getRoot());
            this.binding = binding;
            this.clickListener = clickListener;

        }

        public void bind(PromoData promo) {
            this.promo = promo;
            // Progress 1 marks a restricted promo: it shows the overlay views, loses the
            // selectable background and stops receiving clicks.
            if (promo.getProgress() == 1){
                binding.restricted_image.setVisibility(View.VISIBLE);
                binding.restricted_text.setVisibility(View.VISIBLE);
                binding.getRoot().setBackground(null);
                binding.getRoot().setOnClickListener(null);
            } else {
                binding.restricted_image.setVisibility(View.GONE);
                binding.restricted_text.setVisibility(View.GONE);
                TypedValue value = new TypedValue();
                // The selectable background is set again on every bind because the restricted
                // branch clears it, and the view may be recycled.
                binding.getRoot().getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true);
                binding.getRoot().setBackgroundResource(value.resourceId);
                binding.getRoot().setOnClickListener(this);
            }
            // Shows a throbber while loading, fits and center-crops the image to the thumbnail,
            // and shows an error icon if the load fails.
            Picasso.get()
                    .load(promo.getThumbUrl())
                    .placeholder(DrawableResources.throbber)
                    .fit()
                    .centerCrop()
                    .error(DrawableResources.ic_error_48)
                    .into(binding.thumbnail);

            binding.title.setText(promo.getTitle());
            binding.text1.setText(promo.getSpannedDescription());
            StatusBadge.of(binding.status).apply(promo.getStatus().getCode());
        }

        @Override
        public void onClick(View v) {
            // Only progress 0 reaches the listener; any other value is ignored.
            if (promo.getProgress() == 0) {
                clickListener.onItemClick(promo, v);
            }
        }
    }

}
