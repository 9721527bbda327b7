/*
 * Shows a list of artists in a RecyclerView through ListAdapter, which diffs each submitted list
 * against the last one. Positions below the submitted list's size are artist tiles. One extra
 * position after them is the see-all tile, added only when seeAll is set and the list is not
 * empty. The view type, stable id and binding are each chosen by testing the position against the
 * list's size.
 */
package artists;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import app.colors.LayoutIds;
import app.colors.ViewIds;

import ent.feature.music.api.ArtistItemData;

import listeners.ShowClickListener;

/**
 * Artist tiles (photo and name) in the given item layout. With seeAll, a last tile (id -1) opens
 * the full artist list: it reaches the listener with a null artist.
 */
public class ArtistAdapter extends ListAdapter<ArtistItemData, RecyclerView.ViewHolder> {

    @LayoutRes public final int itemLayout;
    public final ShowClickListener<ArtistItemData> listener;
    public final boolean seeAll;

    public ArtistAdapter(@LayoutRes int itemLayout, ShowClickListener<ArtistItemData> listener, boolean seeAll) {
        // Two items are the same artist when their ids match. Their tiles are redrawn only when
        // equals reports a change.
        super(new DiffUtil.ItemCallback<ArtistItemData>() {
            @Override
            public boolean areItemsTheSame(@NonNull ArtistItemData a, @NonNull ArtistItemData b) {
                return a.getId() == b.getId();
            }

            @Override
            public boolean areContentsTheSame(@NonNull ArtistItemData a, @NonNull ArtistItemData b) {
                return a.equals(b);
            }
        });
        this.itemLayout = itemLayout;
        this.listener = listener;
        this.seeAll = seeAll;
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        final int count = super.getItemCount();
        // Example: five artists with seeAll give six positions. An empty list gives zero, so the
        // see-all tile never shows alone.
        return seeAll && count > 0 ? count + 1 : count;
    }

    @Override
    public long getItemId(int position) {
        // The see-all position has no backing item, so it gets the id -1 to satisfy stable ids.
        return position < super.getItemCount() ? getItem(position).getId() : -1L;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the layout resource id itself, so onCreateViewHolder inflates viewType
        // directly.
        return position < super.getItemCount() ? itemLayout : LayoutIds.see_all_artists_item;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        // ViewHolder is abstract, so an empty anonymous subclass is made. Views are looked up
        // again on every bind.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // This compares against the list's own count rather than getItemCount, so the extra tile
        // falls through to the else branch.
        if (position < super.getItemCount()) {
            final ArtistItemData item = getItem(position);
            ((TextView) holder.itemView.findViewById(ViewIds.name)).setText(item.getArtistName());
            Picasso.get().load(item.getImageUrl()).into((ImageView) holder.itemView.findViewById(ViewIds.photo));
            holder.itemView.setOnClickListener(v -> listener.onItemClick(item, v));
        } else {
            // Only the tile's button1 is clickable here. The listener receives the whole tile view
            // as its view.
            holder.itemView.findViewById(android.R.id.button1).setOnClickListener(v -> listener.onItemClick(null, holder.itemView));
        }
    }
}
