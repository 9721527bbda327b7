/*
 * Shows a list of CastData as cast cards, each with the artist name as its title and a poster that
 * Picasso loads with rounded corners. Items arrive through ListAdapter's diffing. onBindViewHolder
 * hands each holder the item at its position.
 */
package app.episodes;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import app.binding3.CastItemBinding;
import app.resources5.DimenRes;
import app.resources5.DrawableRes;

import com.squareup.picasso.Picasso;

import ent.feature.evdano.api.CastData;

import com.squareup.picasso.Transformation;

public class CastAdapter extends ListAdapter<CastData, RecyclerView.ViewHolder> {

    /**
     * Both checks use full equals, so an entry whose fields change counts as a different item and
     * is animated as a removal plus an insertion rather than an in-place update.
     */
    public static final DiffUtil.ItemCallback<CastData> diffCallback = new DiffUtil.ItemCallback<CastData>() {
        @Override
        @SuppressLint("DiffUtilEquals")
        public boolean areContentsTheSame(CastData oldItem, CastData newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areItemsTheSame(CastData oldItem, CastData newItem) {
            return oldItem.equals(newItem);
        }
    };


    public CastAdapter() {
        super(diffCallback);
        // Stable ids stay off, so getItemId need not be overridden.
        setHasStableIds(false);
    }

    public static class CastViewHolder extends RecyclerView.ViewHolder {

        /**
         * Built once per holder from the corner-radius dimension and reused for every poster this
         * holder binds.
         */
        public final Transformation cornerTransform;
        public final CastItemBinding binding;

        public CastViewHolder(CastItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            int cornerRadius = itemView.getResources().getDimensionPixelSize(DimenRes.show_thumb_corner_radius);
            // The second argument is the margin; it is zero here, so rounding starts at the image
            // edge.
            cornerTransform = new jp.wasabeef.picasso.transformations.RoundedCornersTransformation(cornerRadius, 0);
        }

        public void bind(CastData castData) {
            binding.title.setText(castData.getArtistName());
            // A null or empty URL skips the network load and shows the error icon directly.
            if (org.apache.commons.lang3.StringUtils.isNotEmpty(castData.getImageUrl())) {
                Picasso.get().load(castData.getImageUrl())
                        .placeholder(DrawableRes.throbber).fit()
                        .centerCrop()
                        .transform(cornerTransform)
                        .error(DrawableRes.ic_error_48)
                        .into(binding.poster);
            } else {
                // Cancelling first stops a load started for an earlier item on this recycled view
                // from finishing later and replacing the error icon.
                Picasso.get().cancelRequest(binding.poster);
                binding.poster.setImageResource(DrawableRes.ic_error_48);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CastItemBinding binding = CastItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CastViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast holds only because onCreateViewHolder always creates a CastViewHolder.
        ((CastViewHolder) holder).bind(getItem(position));
    }
}
