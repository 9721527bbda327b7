/*
 * Turns a list of shelves into rows of four kinds: show rows, a carousel that advances on a timer,
 * a paged banner, and ad slots that submitList inserts as null entries. getItemViewType picks the
 * kind from the null check and the shelf id, onCreateViewHolder builds the matching holder, and
 * onBindViewHolder hands each holder its shelf. Show rows share one view pool and keep their
 * scroll state in a map keyed by position across recycling. A repeating timer created in the
 * constructor advances the carousel holder created last. startAutoScroll and resumeAutoScroll let
 * callers start or stop that timer and reset the carousel's selection.
 */
package evdano.watchlist;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.ads.AdViewHolder;
import app.analytics.SlowSnapHelper;
import app.binding3.EvdaNoCarouselBinding;
import app.binding3.LiveStreamShelfBinding;
import app.binding3.ShelfItemBinding;
import app.resources5.DrawableRes;
import app.resources5.FontRes;
import app.resources5.ViewIds;

import ent.feature.evdano.api.ShelfData;
import ent.feature.evdano.api.ShelfDetailsData;
import ent.feature.evdano.api.ShowData;
import ent.feature.evdano.db.WatchRecord;

import java.util.ArrayList;
import java.util.List;

import listeners.ShowClickListener;
import listeners.ShowLongClickListener;

public class ShelfAdapter extends ListAdapter<ShelfData, RecyclerView.ViewHolder> {
    /**
     * The carousel holder created last; each new carousel creation replaces it, and the timer tick
     * and both scroll methods act only on this one.
     */
    private CarouselViewHolder carouselHolder;
    /**
     * Created once in the constructor with an interval argument of 5000; started from
     * onCreateViewHolder and startAutoScroll, stopped from resumeAutoScroll.
     */
    private RepeatingTimer autoScrollTimer;
    //Interface listeners
    private final ShowClickListener<ShowData> showClickListener;
    private final ShowLongClickListener<ShowData> showLongClickListener;
    /**
     * Receives the check and update actions from the carousel, together with the carousel's
     * binding.
     */
    private final ShowActionListener<ShowData> actionListener;

    /**
     * areContentsTheSame compares whole shelves with equals, while areItemsTheSame compares only shelf ids.
     */
    private static final DiffUtil.ItemCallback<ShelfData> diffCallback = new DiffUtil.ItemCallback<ShelfData>() {
        @Override
        public boolean areContentsTheSame(ShelfData oldItem, ShelfData newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areItemsTheSame(ShelfData oldItem, ShelfData newItem) {
            // ListAdapter's AsyncListDiffer only calls these with two non-null items, so null ad
            // slots never reach getDetails here; shelf ids are ints, so == compares values.
            return oldItem.getDetails().getShelfIdValue() == newItem.getDetails().getShelfIdValue();
        }
    };
    /**
     * One pool for every show row's inner list, so rows reuse each other's show item views.
     */
    private final RecyclerView.RecycledViewPool recycledViewPool;
    /**
     * Scroll states of show rows keyed by adapter position, written in onViewRecycled and read
     * back in onBindViewHolder.
     */
    private final SparseArray<Parcelable> savedStates;

    public ShelfAdapter(
            ShowClickListener<ShowData> showClickListener,
            ShowLongClickListener<ShowData> showLongClickListener,
            ShowActionListener<ShowData> actionListener
    ) {
        super(diffCallback);
        this.showClickListener = showClickListener;
        this.showLongClickListener = showLongClickListener;
        this.actionListener = actionListener;
        this.recycledViewPool = new RecyclerView.RecycledViewPool();
        this.savedStates = new SparseArray<>();
        // Stable ids come from shelf ids (see getItemId), and each ad slot reports its own id
        // outside the int range.
        setHasStableIds(true);

        // The tick only advances the carousel while its item view still has a parent, so a
        // carousel holder that has been removed from the list is left alone.
        autoScrollTimer = new RepeatingTimer(5 * 1000, new RepeatingTimer.TickListener() {
            @Override
            public void onTick() {
                if (carouselHolder != null && carouselHolder.itemView.getParent() != null) {
                    carouselHolder.onAutoScrollTick();
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View types come from getItemViewType: 5 is a show row, 1 the carousel, 2 the banner, and
        // anything else (10 for ad slots) gets an ad holder.
        if (viewType == 5) {
            ShelfItemBinding binding = ShelfItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            // Attaching the shared pool lets this row's inner list take show views from the same
            // pool as every other row.
            binding.showList.setRecycledViewPool(recycledViewPool);
            return new ShelfRowViewHolder(binding, showClickListener, showLongClickListener);
        } else if (viewType == 1) {
            EvdaNoCarouselBinding binding = EvdaNoCarouselBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            // Each carousel creation overwrites the shared holder reference and starts the timer,
            // so ticks go to the newest carousel.
            carouselHolder = new CarouselViewHolder(binding, showClickListener, actionListener);
            autoScrollTimer.start();
            return carouselHolder;
        } else if (viewType == 2) {
            LiveStreamShelfBinding binding = LiveStreamShelfBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new BannerViewHolder(binding, showClickListener);
        } else {
            return new AdViewHolder(parent);
        }
    }

    /**
     * Ad holders load their ad here and release it in onViewDetachedFromWindow; other holder types are ignored.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof AdViewHolder) {
            ((AdViewHolder) holder).bindAd();
        }

    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof AdViewHolder) {
            ((AdViewHolder) holder).unbindAd();
        }
    }


    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof ShelfRowViewHolder) {
            ShelfRowViewHolder bHolder = (ShelfRowViewHolder) holder;
            // The row's scroll position is saved under its adapter position before the holder is
            // reused, and onBindViewHolder restores it when that position is bound again.
            int position = bHolder.getBindingAdapterPosition();
            savedStates.put(position, bHolder.saveState());
            // Inner adapters are removed on recycle; onBindViewHolder and the holders' bind
            // methods set them again before use.
            bHolder.binding.showList.setAdapter(null);
        }
        if (holder instanceof CarouselViewHolder) {
            ((CarouselViewHolder) holder).binding.viewPager.setAdapter(null);
        }
        if (holder instanceof BannerViewHolder) {
            ((BannerViewHolder) holder).binding.pager.setAdapter(null);
        }
    }

    @Override
    public void submitList(@Nullable List<ShelfData> list) {
        submitList(list, null);
    }

    @Override
    public void submitList(@Nullable List<ShelfData> list, @Nullable final Runnable commitCallback) {

        // A null list clears the adapter, and no ad slots are added.
        if (list == null) {
            super.submitList(null, commitCallback);
            return;
        }
        // A null placeholder (ad slot) is inserted after every seven shelves
        int extendedSize = list.size() + (list.size() - 1) / 7;
        // For 8 shelves, extendedSize is 8 + 7/7 = 9: indices 0 to 6 take shelves 0 to 6, index 7
        // becomes an ad slot, and index 8 takes shelf 7. An empty list gives 0 + (-1)/7 = 0
        // because Java division truncates toward zero. Exactly 7 shelves get no ad slot, since no
        // shelf follows the seventh.
        ArrayList<ShelfData> extendedList = new ArrayList<>(extendedSize);
        for (int i = 0; i < extendedSize; i++) {
            if ((i & 7) == 7) {
                extendedList.add(null);
            } else {
                // i >> 3 counts the ad slots before index i, so subtracting it maps back to the
                // source index; for example i = 16 has slots at 7 and 15 before it and maps to
                // shelf 14.
                extendedList.add(list.get(i - (i >> 3)));
            }
        }

        super.submitList(extendedList, commitCallback);
    }

    /**
     * Scrolls an attached carousel back to its first item and reports the selected show, then
     * starts the timer.
     */
    public void startAutoScroll() {
        if (carouselHolder != null
                && carouselHolder.itemView.getParent() != null) {
            carouselHolder.updateSelection(true);
        }

        if (autoScrollTimer != null) {
            autoScrollTimer.start();
        }
    }

    /**
     * Stops the timer, then scrolls an attached carousel back to its first item and reports the
     * selected show; nothing here starts the timer again.
     */
    public void resumeAutoScroll() {
        if (autoScrollTimer != null) {
            autoScrollTimer.stop();
        }
        if (carouselHolder != null
                && carouselHolder.itemView.getParent() != null) {
            carouselHolder.updateSelection(true);
        }
    }

    @Override
    public long getItemId(int position) {

        // Ad slots have no shelf, so each gets an id below the int range from its position.
        ShelfData item = getItem(position);
        if (item == null) {
            // Computed in long arithmetic: position 7 gives -2147483648 - 1 - 7 = -2147483656,
            // which no int shelf id can equal, and distinct positions give distinct ids.
            return Integer.MIN_VALUE - 1L - position;
        }
        ShelfDetailsData details = item.getDetails();
        // Stable ids assume shelf ids are unique among the submitted shelves.
        return details.getShelfIdValue();
    }

    @Override
    public int getItemViewType(int position) {
        // Null entries are the ad slots added by submitList.
        if (getItem(position) == null) {
            return 10;
        }
        // Shelf id 131068 selects the banner layout and 32767 the carousel; every other shelf
        // becomes a show row.
        if (getItem(position).getDetails().getShelfIdValue() == 131068) {
            return 2;
        }else if (getItem(position).getDetails().getShelfIdValue() == 32767) {
            return 1;
        }
        return 5;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ShelfRowViewHolder) {
            ShelfRowViewHolder bHolder = (ShelfRowViewHolder) holder;
            // The adapter is set again here because onViewRecycled cleared it; the saved state is
            // null when nothing was stored for this position.
            bHolder.binding.showList.setAdapter(bHolder.showAdapter);
            bHolder.bind(getItem(position), savedStates.get(position));
        }
        if (holder instanceof CarouselViewHolder) {
            CarouselViewHolder cHolder = (CarouselViewHolder) holder;
            cHolder.bind(getItem(position));
            // After binding, the carousel reports its current show as check when it has more than
            // one item, without scrolling.
            cHolder.refreshSelection();
        }
        if (holder instanceof BannerViewHolder) {
            BannerViewHolder bHolder = (BannerViewHolder) holder;
            bHolder.bind(getItem(position));
        }

    }

    /**
     * Holds one shelf's inner show list with its own ShowAdapter and the list's
     * LinearLayoutManager, which saveState and restoreState use to keep the scroll position.
     */
    private static class ShelfRowViewHolder extends RecyclerView.ViewHolder {
        private final ShelfItemBinding binding;

        private final ShowAdapter showAdapter;

        private final LinearLayoutManager layoutManager;

        public ShelfRowViewHolder(ShelfItemBinding binding,
                                  ShowClickListener<ShowData> showClickListener,
                                  ShowLongClickListener<ShowData> showLongClickListener) {
            super(binding.getRoot());
            this.binding = binding;
            showAdapter = new ShowAdapter(showClickListener, showLongClickListener);
            // The layout must give showList a LinearLayoutManager, or this cast fails.
            layoutManager = (LinearLayoutManager) binding.showList.getLayoutManager();
            binding.showList.setHasFixedSize(true);
        }

        public void bind(ShelfData shelfData, @Nullable Parcelable savedState) {
            ShelfDetailsData details = shelfData.getDetails();
            List<ShowData> shows = shelfData.getShows();
            List<WatchRecord> records = shelfData.getRecords();

            // Loading a font through Resources.getFont needs API 26; on older versions the label
            // keeps its default typeface.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                Typeface customFont = itemView.getResources().getFont(FontRes.inter_semi_bold);
                binding.label.setTypeface(customFont);
            }
            // The label Latest is shown as Latest Uploads; other labels appear as given.
            if (details.getLabel().equals("Latest")){
                binding.label.setText(details.getLabel() + " Uploads");
            } else {
                binding.label.setText(details.getLabel());
            }
            int shelfId = details.getShelfIdValue();
            // Shelf 32767 hides its label; only shelf 65534 enables long-press labels and pairs
            // its shows with watch records by index.
            boolean labelVisible = shelfId != 32767;
            binding.label.setVisibility(labelVisible ? View.VISIBLE: View.GONE);
            showAdapter.setShowLabels(shelfId == 65534);
            showAdapter.setEpisodeLabels(shelfId == 65534 ? records : null);
            // Restoring after the list commits lets the layout manager apply the saved position to
            // the new items rather than the old ones.
            showAdapter.submitList(shows, () -> restoreState(savedState));

            // Shelf 262136 redraws all its show items 100 ms after bind, posted on the main
            // thread; shelf 65534 does the same below after 200 ms.
            if (shelfId == 262136){
                new Handler(Looper.getMainLooper()).postDelayed(()-> {
                    refreshShows();
                }, 100);
            }
            if (shelfId == 65534){
                new Handler(Looper.getMainLooper()).postDelayed(()-> {
                    refreshShowsDelayed();
                }, 200);
            }

            // Support throbber
            boolean isEmpty = shows == null || shows.isEmpty();
            // The throbber stays visible while the shelf has no shows, including when the list is
            // null.
            binding.throbber.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        }

        private void restoreState(@Nullable Parcelable savedState) {
            layoutManager.onRestoreInstanceState(savedState);
        }

        private void refreshShows(){
            showAdapter.notifyDataSetChanged();
        }

        private void refreshShowsDelayed(){
            showAdapter.notifyDataSetChanged();
        }

        private Parcelable saveState() {
            return layoutManager.onSaveInstanceState();
        }
    }

    /**
     * Shows one shelf as a looping pager with a row of dot indicators. Each bind and each
     * selection change reports the selected show to the action listener as check, and the
     * watchlist text reports it as update.
     */
    static class CarouselViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * One dot per show, built by renderDots; onItemSelected indexes into this array, so it
         * must exist before the first selection callback.
         */
        private ImageView[] carouselDots;
        private boolean autoScrolling = false;
        private final EvdaNoCarouselBinding binding;
        private final ShowListAdapter adapter;
        private final SlowSnapHelper snapHelper;

        private ShelfData shelf;
        private final ShowClickListener<ShowData> showClickListener;
        private final ShowActionListener<ShowData> actionListener;


        public CarouselViewHolder(EvdaNoCarouselBinding binding,
                                  ShowClickListener<ShowData> showClickListener,
                                  ShowActionListener<ShowData> actionListener) {
            super(binding.getRoot());
            this.binding = binding;

            this.showClickListener = showClickListener;
            this.actionListener = actionListener;

            adapter = new ShowListAdapter(showClickListener);

            snapHelper = new SlowSnapHelper(binding.getRoot().getContext());

            // Attached once here, so the pager keeps this snapping for every later bind.
            snapHelper.attachToRecyclerView(binding.viewPager);

            // In this class, only the watchlist text is registered with this holder as its click
            // listener.
            binding.watchlistText.setOnClickListener(this);

            // Scales items vertically by their distance from the center while scrolling
            binding.viewPager.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    float v = 0.9f;
                    // With a width of 1000, offset is 500. A child centered at 500 gets f = 1 and
                    // full height; one centered at 800 gets 1 - 300/500 = 0.4, which the 0.9 floor
                    // raises to 0.9.
                    int offset = recyclerView.getWidth()/2;
                    for (int i = 0; i < recyclerView.getChildCount(); i++) {
                        View view = recyclerView.getChildAt(i);
                        float f = 1-(float) Math.abs(offset-(int) (view.getX()+view.getWidth()/2))/offset;
                        float scale = Math.max(f, v);
                        // Width is reset to 1 on each pass, so only the height scales.
                        view.setScaleX(1);
                        view.setScaleY(scale);
                    }
                }
            });
        }

        public void bind(ShelfData data) {
            // shelf must be set before renderDots, which reads the shows from it.
            shelf = data;

            binding.viewPager.setAdapter(adapter);
            binding.viewPager.setInfinite(true);
            binding.viewPager.setFlat(true);
            binding.viewPager.setIsScrollingEnabled(true);
            binding.viewPager.setIntervalRatio(0.4f);

            adapter.submitList(data.getShows());
            renderDots();

            binding.viewPager.setItemSelectListener(this::onItemSelected);

            // Support throbber
            boolean isEmpty = data.getShows() == null || data.getShows().isEmpty();
            binding.throbber.setVisibility(isEmpty ? View.VISIBLE : View.GONE);


        }

        /**
         * Reports the show at the pager's selected position, then resets every dot and marks the
         * one at the callback's position.
         */
        private void onItemSelected(int position) {
            if (shelf != null && shelf.getShows() != null) {
                ShowData show = shelf.getShows().get(binding.viewPager.getSelectedPosition());
                actionListener.onShowAction(show, binding, "check");
            }
            for (int i = 0; i < carouselDots.length; i++) {
                carouselDots[i].setImageResource(DrawableRes.default_carousel);
            }
            carouselDots[position].setImageResource(DrawableRes.selected_carousel);
        }

        public void refreshSelection() {
            updateSelection(false);
        }

        public void onAutoScrollTick() {
            // With 4 items and item 3 selected, (3 + 1) % 4 = 0 wraps back to the first item; a
            // carousel with one item or none stays in place.
            if (adapter.getItemCount() > 1) {
                binding.viewPager.scrollToPosition((binding.viewPager.getSelectedPosition() + 1) % adapter.getItemCount());
            }
        }

        @Override
        public void onClick(View v) {
            // The watchlist text sends update for the selected show; any other view opens the
            // selected show through the click listener.
            if(v.getId() == ViewIds.watchlist_text){
                if (shelf != null && shelf.getShows() != null) {
                    ShowData show = shelf.getShows().get(binding.viewPager.getSelectedPosition());
                    actionListener.onShowAction(show, binding, "update");
                }
            } else {
                if (shelf != null && shelf.getShows() != null) {
                    ShowData show = shelf.getShows().get(binding.viewPager.getSelectedPosition());
                    showClickListener.onItemClick(show, v);
                }
            }

        }

        private void renderDots() {
            // Dots are rebuilt only when the shelf has shows.
            if (shelf.getShows() != null && !shelf.getShows().isEmpty()) {
                // PopulateDots
                binding.dotsIndicator.removeAllViews();

                // Reports the selected show as check before the dots are drawn.
                ShowData show = shelf.getShows().get(binding.viewPager.getSelectedPosition());
                actionListener.onShowAction(show, binding, "check");

                carouselDots = new ImageView[shelf.getShows().size()];
                for (int i = 0; i < carouselDots.length; i++) {
                    carouselDots[i] = new ImageView(itemView.getContext());
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    );
                    layoutParams.setMargins(5, 0, 5, 0);
                    carouselDots[i].setLayoutParams(layoutParams);
                    carouselDots[i].setImageResource(DrawableRes.default_carousel);
                    carouselDots[i].setOnClickListener(view -> view.setAlpha(1.0f));
                    binding.dotsIndicator.addView(carouselDots[i]);
                    binding.dotsIndicator.bringToFront();
                }
                // All dots start with the default image, then the first one is marked selected.
                carouselDots[0].setImageResource(DrawableRes.selected_carousel);
            }
        }

        /**
         * Expects bind to have set the pager's adapter. With more than one item, it jumps to item
         * 0 when asked, then reports the selected show as check.
         */
        public void updateSelection(boolean scrollToBegin) {
            if (scrollToBegin && binding.viewPager.getAdapter().getItemCount() > 1) {
                binding.viewPager.scrollToPosition(0);
            }
            if (binding.viewPager.getAdapter().getItemCount() > 1) {
                actionListener.onShowAction(shelf.getShows().get(binding.viewPager.getSelectedPosition()), binding, "check");
            }
        }

    } // CarouselViewHolder End

    /**
     * Shows one shelf as a ViewPager2 of show cards under a label; clicks map the pager's current
     * page back to the shelf's show list.
     */
    static class BannerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private boolean autoScrolling = false;
        private final LiveStreamShelfBinding binding;
        private final ShowCardAdapter bannerAdapter;

        private ShelfData shelf;
        private final ShowClickListener<ShowData> showClickListener;

        public BannerViewHolder(LiveStreamShelfBinding binding, ShowClickListener<ShowData> showClickListener) {
            super(binding.getRoot());
            this.binding = binding;

            this.showClickListener = showClickListener;

            bannerAdapter = new ShowCardAdapter(showClickListener);

            binding.pager.setAdapter(bannerAdapter);

            binding.pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageScrollStateChanged(int position) {
                    super.onPageScrollStateChanged(position);
                }
            });
        }

        public void bind(ShelfData data) {
            binding.label.setText(data.getDetails().getLabel());

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                Typeface customFont = itemView.getResources().getFont(FontRes.inter_semi_bold);
                binding.label.setTypeface(customFont);
            }
            // The adapter is set again here because onViewRecycled clears it.
            binding.pager.setAdapter(bannerAdapter);
            bannerAdapter.submitList(data.getShows());

            shelf = data;

            // Support throbber
            boolean isEmpty = data.getShows() == null || data.getShows().isEmpty();
            binding.throbber.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onClick(View v) {
            if (shelf != null && shelf.getShows() != null) {
                // The pager's current page is used as the index into the shelf's shows.
                ShowData show = shelf.getShows().get(binding.pager.getCurrentItem());
                showClickListener.onItemClick(show, v);
            }
        }

    } // BannerViewHolder End

}
