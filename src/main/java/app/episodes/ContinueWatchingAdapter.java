/*
 * Pages continue-watching rows into cards that show the show title, the formatted last-watched
 * time and a thumbnail. Each row pairs a WatchRecord with its ShowData. On bind, the adapter asks
 * the SelectionTracker whether the row's WatchRecord is selected, and the holder stores the answer
 * as the view's activated state. A tap opens the show only when the row is not activated. Each
 * holder exposes ItemDetails so the selection library can map a touch to a position and a
 * WatchRecord key.
 */
package app.episodes;

import android.content.res.Resources;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import adapter.SelectableViewHolder;

import app.binding3.ContinueWatchingItemBinding;
import app.resources5.DrawableRes;
import app.resources5.StringIds;

import com.squareup.picasso.Picasso;

import ent.feature.evdano.api.ShowData;
import ent.feature.evdano.db.WatchRecord;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import listeners.ShowClickListener;

import kotlin.Pair;

import androidx.recyclerview.selection.SelectionTracker;
import androidx.recyclerview.selection.ItemDetailsLookup;

public class ContinueWatchingAdapter extends androidx.paging.PagingDataAdapter<Pair<WatchRecord, ShowData>, ContinueWatchingAdapter.ContinueWatchingViewHolder> {

    /**
     * Rows are the same item when their WatchRecord ids match and unchanged only when the whole
     * pair is equal, so a pair that compares unequal under the same id is rebound in place.
     */
    public static final androidx.recyclerview.widget.DiffUtil.ItemCallback<Pair<WatchRecord, ShowData>> diffCallback = new androidx.recyclerview.widget.DiffUtil.ItemCallback<Pair<WatchRecord, ShowData>>() {
        @Override
        public boolean areContentsTheSame(Pair<WatchRecord, ShowData> oldItem, Pair<WatchRecord, ShowData> newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areItemsTheSame(Pair<WatchRecord, ShowData> oldItem, Pair<WatchRecord, ShowData> newItem) {
            return oldItem.getFirst().getId() == newItem.getFirst().getId();
        }
    };

    /**
     * Shared with every holder this adapter creates, and receives the ShowData of a tapped row.
     */
    public final ShowClickListener<ShowData> onItemClick;
    /**
     * Must be set before the first bind, because onBindViewHolder uses it without a null check.
     */
    public SelectionTracker<WatchRecord> selectionTracker;

    public ContinueWatchingAdapter(ShowClickListener<ShowData> onItemClick) {
        super(diffCallback);
        this.onItemClick = onItemClick;
    }

    @Override
    public void onBindViewHolder(ContinueWatchingViewHolder holder, int position) {
        Pair<WatchRecord, ShowData> item = getItem(position);
        // Passes the selection state in, and bind stores it as the activated flag that onClick
        // later reads.
        holder.bind(item, selectionTracker.isSelected(item.getFirst()));
    }

    @Override
    public ContinueWatchingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ContinueWatchingItemBinding continueWatchingItemBinding = ContinueWatchingItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ContinueWatchingViewHolder(continueWatchingItemBinding, onItemClick);
    }

    public void setSelectionTracker(SelectionTracker<WatchRecord> selectionTracker) {
        this.selectionTracker = selectionTracker;
    }

    public static class ContinueWatchingViewHolder extends SelectableViewHolder<WatchRecord> implements View.OnClickListener {

        /**
         * Created once when the class initializes and shared by all holders. It uses the best
         * pattern for the default locale at that moment, covering month, day, year, 12-hour time
         * and AM/PM.
         */
        public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(
                DateFormat.getBestDateTimePattern(Locale.getDefault(), "MMM dd, yyyy hh:mm a"), Locale.getDefault());

        public final ContinueWatchingItemBinding binding;
        public final ShowClickListener<ShowData> listener;
        /**
         * Holds the last bound pair, so onClick and the ItemDetails key both reflect the most
         * recent bind.
         */
        public Pair<WatchRecord, ShowData> item;
        /**
         * One Date per holder, reset through setTime on each bind instead of being allocated
         * again.
         */
        public final Date date;
        public final ItemDetailsLookup.ItemDetails<WatchRecord> itemDetails = new ItemDetailsLookup.ItemDetails<WatchRecord>() {
            @Override
            public int getPosition() {
                return getAbsoluteAdapterPosition();
            }

            @Override
            public WatchRecord getSelectionKey() {
                return item.getFirst();
            }
        };

        public ContinueWatchingViewHolder(ContinueWatchingItemBinding binding, ShowClickListener<ShowData> listener) {
            super(binding.getRoot());
            this.binding = binding;
            this.listener = listener;
            date = new Date();
            itemView.setOnClickListener(this);
        }

        @Override
        public ItemDetailsLookup.ItemDetails<WatchRecord> getItemDetails() {
            return itemDetails;
        }

        public void bind(Pair<WatchRecord, ShowData> item, boolean isSelected) {
            this.item = item;
            binding.title.setText(item.getSecond().getTitle());
            // lastUpdated is fed to Date.setTime, so it is read as milliseconds since the epoch.
            date.setTime(item.getFirst().getLastUpdated());
            Resources res = itemView.getResources();
            binding.date.setText(res.getString(StringIds.format_date_watched,
                    DATE_FORMAT.format(date)));
            // A null or empty thumbnail URL cancels any pending Picasso load into this recycled
            // view and shows the error icon instead.
            if (org.apache.commons.lang3.StringUtils.isNotEmpty(item.getSecond().getThumbnailUrl())) {
                Picasso.get().load(item.getSecond().getThumbnailUrl())
                        .placeholder(DrawableRes.throbber).fit()
                        .centerCrop()
                        .error(DrawableRes.ic_error_48)
                        .into(binding.thumbnail);
            } else {
                Picasso.get().cancelRequest(binding.thumbnail);
                binding.thumbnail.setImageResource(DrawableRes.ic_error_48);
            }
            itemView.setActivated(isSelected);
        }

        @Override
        public void onClick(View v) {
            // Taps on an activated, that is selected, row are not forwarded to the listener.
            if (!v.isActivated()) {
                listener.onItemClick(item.getSecond(), v);
            }
        }
    }
}
