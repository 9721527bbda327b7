/*
 * Feeds a ListAdapter with content items plus null placeholders that become ad rows, so diffing
 * and positions all work on the padded list. submitList pads each incoming list before passing it
 * on. View types and stable ids then depend on whether an entry is null. Ad holders load and
 * release their ad as they attach and detach, not when bound.
 */
package app.gallery.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.ads.AdViewHolder;
import app.binding2.WebItemBinding;

import content.AbstractContent;

import listeners.ShowClickListener;

public class AdInsertingAdapter<T extends AbstractContent> extends ListAdapter<T, RecyclerView.ViewHolder> {
  public final ShowClickListener<T> itemActions;

  public AdInsertingAdapter(ShowClickListener<T> itemActions) {
    this(new DiffUtil.ItemCallback<T>() {
      @Override public boolean areContentsTheSame(T oldItem, T newItem) {
        return oldItem.equals(newItem);
      }

      @Override public boolean areItemsTheSame(T oldItem, T newItem) {
        // Items match by id and contents by equals, so an item that changed but kept its id is
        // rebound in place.
        return oldItem.getId() == newItem.getId();
      }
    }, itemActions);
  }

  public AdInsertingAdapter(DiffUtil.ItemCallback<T> diffCallback, ShowClickListener<T> itemActions) {
    super(diffCallback);
    this.itemActions = itemActions;
    setHasStableIds(true);
  }

  @Override public long getItemId(int position) {
    AbstractContent item = getItem(position);
    // Each placeholder gets an id from its own position; position 7, for example, gives
    // Long.MIN_VALUE + 7.
    if (item == null) return Long.MIN_VALUE + position;

    return item.getId();
  }

  @Override public int getItemViewType(int position) {
    AbstractContent item = getItem(position);
    if (item == null) return 10;
    else return 1;
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType == 1) {
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());

      WebItemBinding binding = WebItemBinding.inflate(inflater, parent, false);
      return new FeedItemViewHolder<T>(binding, itemActions);
    }
    else return new AdViewHolder(parent);
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof FeedItemViewHolder) {
      AbstractContent item = getItem(position);
      ((FeedItemViewHolder)holder).bind(item);
    }
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
    // A non-empty payload only refreshes the bookmark state of a content row, and ad rows ignore
    // it.
    if (payloads.isEmpty())
      onBindViewHolder(holder, position);
    else if (holder instanceof FeedItemViewHolder)
      ((FeedItemViewHolder)holder).bindBookmark(getItem(position));
  }

  /**
   * Ad holders release their ad here and load it in onViewAttachedToWindow; other holders ignore both.
   */
  @Override public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
    if (holder instanceof AdViewHolder)
      ((AdViewHolder)holder).unbindAd();
  }

  @Override public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
    if (holder instanceof AdViewHolder)
      ((AdViewHolder)holder).bindAd();
  }

  @Override public void submitList(List<T> items) {
    submitList(items, null);
  }
  @Override public void submitList(List<T> items, Runnable commitCallback) {
    if (items == null) {
      super.submitList(null, commitCallback);
      return;
    }

    // Padding here means both submitList overloads, and the diff against the previously padded
    // list, see the same slot layout.
    List<T> itemsToSubmit = insertAdSlots(items);
    super.submitList(itemsToSubmit, commitCallback);
  }

  public List<T> insertAdSlots(List<T> items) {
    // One slot for every seven items that is followed by at least one more item. With 14 items
    // this gives 13 / 7 = 1 slot at index 7, and items 7 to 13 move to 8 to 14. Exactly 7 items
    // give no slot. The expression i - (i >> 3) maps a padded index back to its item.
    final int numAds = (items.size() - 1) / 7;

    List<T> itemsToSubmit = new ArrayList<>(items.size() + numAds);

    // Every eighth slot is left empty for an ad
    for (int i = 0, end = items.size() + numAds; i < end; i++) {
      if ((i & 0x7) == 0x7) itemsToSubmit.add(null);
      else itemsToSubmit.add(items.get(i - (i >> 3)));
    }

    return itemsToSubmit;
  }
}
