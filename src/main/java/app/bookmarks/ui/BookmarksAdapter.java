/*
 * Pages bookmarks into a RecyclerView, mixing in advert rows and supporting multi-selection.
 * observePagingData inserts the Bookmark.EMPTY marker after some bookmarks and submits the result,
 * and getItemViewType turns that marker into an advert row and every other item into a bookmark
 * row. Refresh load states are remembered and passed to registered LoadStateListeners, and a newly
 * added listener gets the last state at once. Bookmark rows show their site, title, date and
 * thumbnail, reflect selection from the SelectionTracker, and report clicks to the presenter only
 * while unselected.
 */
package app.bookmarks.ui;

import android.content.res.Resources;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;

import app.ads.AdViewHolder;
import app.binding2.BookmarkItemBinding;
import listeners.ShowClickListener;
import app.colors.DrawableIds;
import app.colors.StringResourceIds;
import kotlin.Unit;
import androidx.paging.CombinedLoadStates;
import androidx.paging.PagingDataAdapter;
import androidx.paging.LoadState;
import androidx.paging.PagingData;
import androidx.paging.CombinedLoadStates;
import loading.LoadStateListener;
import androidx.paging.rxjava3.PagingRx;
import io.reactivex.rxjava3.core.Maybe;
import androidx.recyclerview.selection.ItemDetailsLookup;
import androidx.recyclerview.selection.SelectionTracker;
import org.apache.commons.lang3.StringUtils;
import adapter.SelectableViewHolder;

import com.squareup.picasso.Picasso;

import ent.feature.bookmarks.db.Bookmark;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BookmarksAdapter extends PagingDataAdapter<Bookmark, RecyclerView.ViewHolder> {
  /**
   * onCreateViewHolder tests only for TYPE_ITEM, so any other view type, TYPE_ADVERT included,
   * becomes an AdViewHolder.
   */
  private static final int TYPE_ITEM = 11;
  private static final int TYPE_ADVERT = 10;

  /**
   * Rows count as the same item when their ids match and as unchanged when equals holds, so an
   * edited bookmark keeping its id is rebound in place rather than removed and re-added.
   */
  public static final DiffUtil.ItemCallback<Bookmark> DIFF_CALLBACK =
      new DiffUtil.ItemCallback<Bookmark>() {
        @Override
        public boolean areContentsTheSame(Bookmark oldItem, Bookmark newItem) {
          return oldItem.equals(newItem);
        }

        @Override
        public boolean areItemsTheSame(Bookmark oldItem, Bookmark newItem) {
          return oldItem.getId() == newItem.getId();
        }
      };

  public final ShowClickListener<Bookmark> presenter;
  public final List<LoadStateListener> listeners;
  /**
   * Last refresh state seen, or null until the first load state change; replayed to listeners
   * added later.
   */
  public LoadState currentSnapshot;
  public SelectionTracker<Bookmark> selectionTracker;

  public BookmarksAdapter(ShowClickListener<Bookmark> presenter) {
    super(DIFF_CALLBACK);

    this.presenter = presenter;
    this.listeners = new ArrayList<>();
    // Every combined load state change from the paging adapter is routed through
    // onLoadStateChanged.
    addLoadStateListener(this::onLoadStateChanged);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(
      ViewGroup parent,
      int viewType) {
    if (viewType == TYPE_ITEM) {
      BookmarkItemBinding binding =
          BookmarkItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      return new BookmarkViewHolder(binding, presenter);
    } else {
      return new AdViewHolder(parent);
    }
  }

  @Override
  public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
    // Ads are bound only while their row is attached to the window and are unbound on detach.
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

  public void addListener(LoadStateListener listener) {
    // A listener added after loading began receives the current refresh state before it joins the
    // list, so it need not wait for the next change.
    if (currentSnapshot != null) {
      listener.onStateChanged(currentSnapshot);
    }
    listeners.add(listener);
  }

  /**
   * Returns Unit because the paging load state listener is a Kotlin function type. Only the
   * refresh state is kept; append and prepend states are not passed on.
   */
  public Unit onLoadStateChanged(CombinedLoadStates states) {
    currentSnapshot = states.getRefresh();
    // Walking from the end means a listener that removes itself during its callback does not shift
    // the listeners still waiting to be called.
    for (int i = listeners.size() - 1; i >= 0; i--) {
      listeners.get(i).onStateChanged(currentSnapshot);
    }
    return Unit.INSTANCE;
  }

  public void removeListener(LoadStateListener listener) {
    listeners.remove(listener);
  }

  public void setSelectionTracker(SelectionTracker<Bookmark> selectionTracker) {
    this.selectionTracker = selectionTracker;
  }

  public void observePagingData(
      Lifecycle lifecycleOwner,
      PagingData<Bookmark> pagingData) {
    // An advert placeholder follows every bookmark whose position is a multiple of 7.
    PagingData<Bookmark> pagingDataWithAdverts =
        PagingRx
            .insertSeparators(
                pagingData,
                (previous, next) -> {
                  // Trace: previous at position 14 gives 14 % 7 == 0, so an advert sits between it
                  // and next; at 15 nothing is inserted. Position 0 qualifies too, and since only
                  // previous is tested, the marker is also inserted when next is null.
                  if (previous != null && previous.getPosition() % 7 == 0) {
                    // Bookmark.EMPTY is the advert marker; getItemViewType checks it by identity.
                    return Maybe.just(Bookmark.EMPTY);
                  }
                  return Maybe.empty();
                });

    submitData(lifecycleOwner, pagingDataWithAdverts);
  }

  @Override
  public int getItemViewType(int position) {
    Bookmark item = getItem(position);
    // A null item cannot match EMPTY and would therefore get TYPE_ITEM.
    if (item == Bookmark.EMPTY) {
      return TYPE_ADVERT;
    } else {
      return TYPE_ITEM;
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Advert holders are skipped here because they are bound on attach instead. selectionTracker
    // must already be set, since its isSelected result decides the row's activated state.
    if (holder instanceof BookmarksAdapter.BookmarkViewHolder) {
      Bookmark bookmark = getItem(position);
      ((BookmarkViewHolder) holder).bind(bookmark, selectionTracker.isSelected(bookmark));
    }
  }

  public static class BookmarkViewHolder extends SelectableViewHolder<Bookmark> implements View.OnClickListener {
    /**
     * The pattern and locale are fixed once, when the class is first loaded, from the default
     * locale at that time; getBestDateTimePattern arranges the month, day, year, hour and AM/PM
     * fields for that locale.
     */
    public static final SimpleDateFormat DATE_FORMAT;

    static {
      String dateFormat =
          DateFormat.getBestDateTimePattern(Locale.getDefault(), "MMM dd, yyyy hh:mm a");

      DATE_FORMAT =
          new SimpleDateFormat(dateFormat, Locale.getDefault());
    }

    public final ShowClickListener<Bookmark> presenter;
    public final BookmarkItemBinding binding;
    public Bookmark bookmark;

    public BookmarkViewHolder(
        BookmarkItemBinding binding,
        ShowClickListener<Bookmark> presenter) {
      super(binding.getRoot());
      this.binding = binding;
      this.presenter = presenter;
      itemView.setOnClickListener(this);
    }

    public void bind(Bookmark bookmark, boolean isActivated) {
      this.bookmark = bookmark;

      int siteStringResId;
      // Only the four site codes listed have a label; any other value throws AssertionError, so
      // bind fails for such a bookmark.
      switch (bookmark.getSite()) {
        case 5:
          siteStringResId = StringResourceIds.site_music;
          break;
        case 11:
          siteStringResId = StringResourceIds.site_news;
          break;
        case 14:
          siteStringResId = StringResourceIds.site_entertainment;
          break;
        case 21:
          siteStringResId = StringResourceIds.site_lifestyle;
          break;
        default:
          throw new AssertionError();
      }
      binding.site.setText(siteStringResId);

      binding.title.setText(bookmark.getTitle());

      final Resources r = itemView.getResources();
      String localisedDate = DATE_FORMAT.format(bookmark.getBookmarkedDate());
      binding.date.setText(
          r.getString(
              StringResourceIds.format_date_bookmarked,
              localisedDate));

      // For a blank URL, any pending load into this thumbnail is cancelled first, so a request
      // started for a bookmark previously bound to this reused view cannot overwrite the error
      // image.
      if (StringUtils.isNotBlank(bookmark.getThumbnailUrl())) {
        Picasso.get()
            .load(bookmark.getThumbnailUrl())
            .placeholder(DrawableIds.throbber)
            .fit()
            .centerCrop()
            .error(DrawableIds.ic_error_48)
            .into(binding.thumbnail);
      } else {
        Picasso.get().cancelRequest(binding.thumbnail);
        binding.thumbnail.setImageResource(DrawableIds.ic_error_48);
      }
      // Activated mirrors selection; onClick reads it back from the view to decide whether to
      // notify the presenter.
      itemView.setActivated(isActivated);
    }

    @Override
    public ItemDetailsLookup.ItemDetails<Bookmark> getItemDetails() {
      return itemDetailsLookup;
    }

    /**
     * Reads bookmark and the adapter position only when asked, so it reports the holder's current
     * binding rather than the one at construction; the key is null before the first bind.
     */
    public final ItemDetailsLookup.ItemDetails<Bookmark> itemDetailsLookup = new ItemDetailsLookup.ItemDetails<Bookmark>() {
      @Override
      public int getPosition() {
        return getAbsoluteAdapterPosition();
      }

      @Override
      public Bookmark getSelectionKey() {
        return bookmark;
      }
    };

    @Override
    public void onClick(View view) {
      // A selected (activated) row does not reach onItemClick; only unselected rows are passed to
      // the presenter.
      if (!view.isActivated()) {
        presenter.onItemClick(bookmark, view);
      }
    }
  }
}
