/*
 * Shows episodes as rows with a title, a thumbnail and a summary link, and highlights at most one
 * selected row. Lists are diffed through diffCallback, and row ids come from episode ids so the
 * adapter can report stable ids. Selection is kept only in selectedPosition. setSelectedPosition
 * and clearSelection change it and call notifyItemChanged, which reruns onBindViewHolder to pass
 * the highlight flag into EpisodeViewHolder.bind. Thumbnail clicks go to the shared listener,
 * while summary clicks open a LearnMoreFragment for the episode and the adapter's show.
 */
package app.episodes;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentActivity;
import app.binding3.EpisodeItemBinding;
import app.resources5.DrawableRes;
import app.resources5.FontRes;

import com.squareup.picasso.Picasso;

import ent.feature.evdano.api.EpisodeData;
import ent.feature.evdano.api.ShowData;
import ent.feature.evdano.inside.LearnMoreFragment;

import listeners.ShowClickListener;

public class EpisodeAdapter extends ListAdapter<EpisodeData, RecyclerView.ViewHolder> {
    /**
     * areContentsTheSame compares whole items with equals and areItemsTheSame compares ids. Ids also feed getItemId, so they
     * should be unique per episode.
     */
    public static final DiffUtil.ItemCallback<EpisodeData> diffCallback = new DiffUtil.ItemCallback<EpisodeData>() {
        @Override
        public boolean areContentsTheSame(EpisodeData oldItem, EpisodeData newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areItemsTheSame(EpisodeData oldItem, EpisodeData newItem) {
            return oldItem.getId() == newItem.getId();
        }
    };
    public final ShowClickListener<EpisodeData> clickListener;
    /**
     * -1 means no row is selected. It holds a position, not an id, so after a new list is
     * submitted the highlight stays on the same index even if a different episode lands there.
     */
    public int selectedPosition = -1;
    /**
     * Passed into every bind for the summary dialog; since it is mutable, a new value only reaches
     * rows bound afterwards.
     */
    public ShowData show;

    public EpisodeAdapter(ShowClickListener<EpisodeData> listener, ShowData show) {
        super(diffCallback);
        this.clickListener = listener;
        this.show = show;
        // Required for getItemId to take effect, and set here because RecyclerView rejects the
        // change once observers are registered.
        setHasStableIds(true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EpisodeViewHolder(EpisodeItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), this.clickListener);
    }

    /**
     * Does nothing when no row is selected. Otherwise the field is reset before the old position
     * is passed to notifyItemChanged.
     */
    public void clearSelection() {
        int i = this.selectedPosition;
        if (i != -1) {
            this.selectedPosition = -1;
            notifyItemChanged(i);
        }
    }

    /**
     * Selecting the current position again does nothing. The previous position, if any, goes to
     * notifyItemChanged before the new one.
     */
    public void setSelectedPosition(int position) {
        if (this.selectedPosition != position) {
            int i = this.selectedPosition;
            this.selectedPosition = position;
            if (i != -1) {
                notifyItemChanged(i);
            }
            // Example: with row 2 selected, setSelectedPosition(5) rebinds row 2 unhighlighted,
            // then row 5 highlighted.
            notifyItemChanged(this.selectedPosition);
        }
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((EpisodeViewHolder) holder).bind(getItem(position), this.show, position == this.selectedPosition);
    }

    public static class EpisodeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final EpisodeItemBinding binding;
        /**
         * Set by bind and read by onClick, so a click reports the episode last bound to this
         * holder.
         */
        public EpisodeData episode;
        public final ShowClickListener<EpisodeData> listener;

        public EpisodeViewHolder(EpisodeItemBinding binding, ShowClickListener<EpisodeData> listener) {
            super(binding.getRoot());
            this.binding = binding;
            this.listener = listener;
            // Only the thumbnail forwards clicks to the listener; the summary layout gets its own
            // handler in bind.
            binding.thumbnail.setOnClickListener(this);
        }

        public void bind(EpisodeData episode, ShowData show, boolean highlight) {
            this.episode = episode;
            setHighlighted(highlight);
            this.binding.title.setText(episode.getTitle());
            // The handler is replaced on every bind so it captures the current episode and show;
            // the cast needs the row's context to be a FragmentActivity, otherwise it throws.
            this.binding.readSummaryLayout.setOnClickListener(view -> LearnMoreFragment.newInstance(episode, show)
                    .show(((FragmentActivity) view.getContext()).getSupportFragmentManager(), "Learn More"));
            // Resources.getFont(int) exists only from API 26, so older devices fall back to the
            // default bold typeface.
            if (Build.VERSION.SDK_INT >= 26) {
                this.binding.title.setTypeface(this.itemView.getResources().getFont(FontRes.inter_semi_bold));
            } else {
                this.binding.title.setTypeface(Typeface.DEFAULT_BOLD);
            }
            // Shows the throbber while loading and inside_placeholder if loading fails; fit waits
            // until the thumbnail has a size, then centerCrop fills it.
            Picasso.get().load(episode.getImageUrl()).placeholder(DrawableRes.throbber).fit().centerCrop().error(DrawableRes.inside_placeholder).into(this.binding.thumbnail);
            this.binding.thumbnail.setTransitionName("Episode Thumbnail " + episode.getId());
        }

        public void setHighlighted(boolean highlighted) {
            // Both branches set a color, so a recycled row never keeps a highlight from its
            // previous position.
            if (highlighted) {
                this.binding.getRoot().setBackgroundColor(Color.parseColor("#3C3F41"));
            } else {
                this.binding.getRoot().setBackgroundColor(Color.BLACK);
            }
        }

        @Override
        public void onClick(View v) {
            this.listener.onItemClick(this.episode, v);
        }
    }
}
