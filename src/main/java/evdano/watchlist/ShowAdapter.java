/*
 * Lists the shows of one shelf as poster cards, loaded with Picasso and clipped to rounded
 * corners. setShowLabels and setEpisodeLabels are called before submitList. onBindViewHolder pairs
 * each position with the watch record at the same index to build a subtitle, and the holder
 * accepts long presses only when labels are on. Stable ids come from show ids, and the diff
 * callback matches shows by id.
 */
package evdano.watchlist;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.binding3.ShowItemBinding;
import app.resources5.DimenRes;
import app.resources5.DrawableRes;

import com.squareup.picasso.Picasso;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import ent.feature.evdano.api.ShowData;
import ent.feature.evdano.db.WatchRecord;

import org.apache.commons.lang3.StringUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.squareup.picasso.Transformation;

import listeners.ShowClickListener;
import listeners.ShowLongClickListener;

public class ShowAdapter extends ListAdapter<ShowData, RecyclerView.ViewHolder> {

    private final ShowClickListener<ShowData> showClickListener;
    private final ShowLongClickListener<ShowData> showLongClickListener;
    /**
     * Turned on only through setShowLabels and only when a long-click listener exists; decides
     * whether posters accept long presses.
     */
    private boolean showLabels = false;
    /**
     * Watch records matched to shows by position; null means no subtitles.
     */
    private List<WatchRecord> episodeLabels;
    /**
     * areContentsTheSame compares whole shows with equals, while areItemsTheSame compares only ids.
     */
    private static final DiffUtil.ItemCallback<ShowData> diffCallback = new DiffUtil.ItemCallback<ShowData>() {
        @Override
        public boolean areContentsTheSame(ShowData oldShow, ShowData newShow) {
            return oldShow.equals(newShow);
        }

        @Override
        public boolean areItemsTheSame(ShowData oldShow, ShowData newShow) {
            return oldShow.getId() == newShow.getId();
        }
    };

    private boolean labelsEnabled = false;

    public ShowAdapter(ShowClickListener<ShowData> showClickListener, ShowLongClickListener<ShowData> showLongClickListener) {
        super(diffCallback);
        this.showClickListener = showClickListener;
        this.showLongClickListener = showLongClickListener;
        showLabels = false;
        setHasStableIds(true);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ShowItemBinding binding = ShowItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ShowViewHolder(binding, showClickListener, showLongClickListener);
    }

    public void setShowLabels(boolean showLabels) {
        this.showLabels = showLabels && showLongClickListener != null;
    }

    public void setEpisodeLabels(List<WatchRecord> episodeLabels) {
        this.episodeLabels = episodeLabels;
    }

    @Override
    public long getItemId(int position) {
        // Show ids must be unique within a list for stable ids to hold.
        return getItem(position).getId();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        String episodeTitle = "";
        // Positions past the end of the record list get an empty title and no subtitle.
        if (episodeLabels != null && position < episodeLabels.size()){
            episodeTitle = episodeLabels.get(position).getLastEpisodeWatchedTitle();
        }
        ((ShowViewHolder) holder).bind(getItem(position), showLabels, episodeTitle);
    }

    private static class ShowViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private ShowData show;
        private final ShowItemBinding binding;
        private final ShowClickListener<ShowData> showClickListener;
        private final ShowLongClickListener<ShowData> showLongClickListener;
        /**
         * Built once per holder from the corner radius dimension with a margin of zero, and reused
         * for every image load.
         */
        private final Transformation imageTransformation;

        public ShowViewHolder(ShowItemBinding binding,
                              ShowClickListener<ShowData> showClickListener,
                              ShowLongClickListener<ShowData> showLongClickListener) {
            super(binding.getRoot());
            this.binding = binding;
            this.showClickListener = showClickListener;
            this.showLongClickListener = showLongClickListener;
            Resources resources = itemView.getResources();
            int cornerRadius = resources.getDimensionPixelSize(DimenRes.show_thumb_corner_radius);

            imageTransformation = new RoundedCornersTransformation(cornerRadius, 0);

            binding.poster.setOnClickListener(this);
        }

        public void bind(ShowData show, boolean showLabels, String episodeTitle) {
            this.show = show;

            // The subtitle is cleared first because holders are reused for other shows.
            binding.subtitle.setText("");
            binding.subtitle.setLines(0);
            binding.subtitle.setVisibility(View.GONE);
            if (!episodeTitle.isEmpty()){
                binding.subtitle.setLines(3);
                binding.subtitle.setVisibility(View.VISIBLE);
                // For example, Season 2 episode 12 gives 12 and the subtitle EPISODE 12; a title
                // with no match, or with episode 0, shows the whole title in upper case.
                int episode = parseEpisodeNumber(episodeTitle);
                String episodeStr = String.valueOf(episode);
                if(!episodeStr.equals("0")){
                    String label = "Episode " + episodeStr;
                    binding.subtitle.setText(label.toUpperCase());
                } else {
                    binding.subtitle.setText(episodeTitle.toUpperCase());
                }
            }

            if (StringUtils.isNotEmpty(show.getImageUrl())) {
                Picasso.get()
                        .load(show.getImageUrl())
                        .placeholder(DrawableRes.throbber)
                        .fit()
                        .centerCrop()
                        .transform(imageTransformation)
                        .error(DrawableRes.throbber)
                        .into(binding.poster);
            } else {
                // Cancelling drops any pending load for this reused poster before the throbber is
                // set.
                Picasso.get().cancelRequest(binding.poster);
                binding.poster.setImageResource(DrawableRes.throbber);
            }
            // The long-press listener is set or removed on every bind, following showLabels.
            binding.poster.setOnLongClickListener(showLabels? this : null);
        }

        private int parseEpisodeNumber(String text){
            // Matches Episode in any case, optional whitespace, then digits; only the first match
            // counts, and a run of digits beyond the int range makes parseInt throw.
            Pattern pattern = Pattern.compile("(?i)(?:Episode)\\s*(\\d+)");
            Matcher matcher = pattern.matcher(text);
            if (matcher.find()) {
                String episodeNumber = matcher.group(1);
                return Integer.parseInt(episodeNumber);
            }
            return 0;
        }

        @Override
        public void onClick(View v) {
            showClickListener.onItemClick(show, v);
        }

        @Override
        public boolean onLongClick(View v) {
            showLongClickListener.onItemLongClick(show, v);
            // Returning true marks the long press as handled.
            return true;
        }

    } // ShowViewHolder End

}
