package me.vallator.loopingviewpager2;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.FrameLayout;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

import utils.ViewIds;
import android.view.View.BaseSavedState;

/**
 * A replacement for {@link ViewPager2} that can loop infinitely.
 * I.e. when the view pager reaches the first page and scrolls past again, it returns to the last page.
 * The same applies to the very end.
 * <p>
 * With at least three pages, two padding pages are added on each side; when the pager comes to rest
 * on one of them, it jumps to the same page inside the real range.
 */
public class LoopingViewPager2 extends FrameLayout {

    /**
     * Interface definition for a callback to be invoked when the adapter has changed.
     */
    public interface OnAdapterChangeListener {
        void onAdapterChanged(
                LoopingViewPager2 viewPager,
                RecyclerView.Adapter<?> oldAdapter,
                RecyclerView.Adapter<?> newAdapter
        );
    }

    public final ViewPager2 viewPager;
    public final RecyclerView.AdapterDataObserver adapterObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            // While looping, item 0 is a padding page, and the pager moves to item 2, the first
            // real page.
            if (isLooping() && viewPager.getCurrentItem() == 0) {
                // move off the leading padding page to the first real page
                viewPager.setCurrentItem(2, false);
            }
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            // Delegates to onChanged(), so the same padding check applies here.
            onChanged();
        }
    };

    public LoopingAdapter<?> adapter;
    public final List<OnAdapterChangeListener> adapterChangeListeners = new ArrayList<>();
    public final List<ViewPager2.OnPageChangeCallback> pageChangeListeners = new ArrayList<>();

    public final ViewPager2.OnPageChangeCallback internalPageChangeListener =
            new ViewPager2.OnPageChangeCallback() {

                @Override
                public void onPageScrollStateChanged(int state) {
                    // Jumps happen only at rest and without animation, to the page with the same
                    // wrapped position. With 5 real pages there are 9 items: 0→5, 1→6, 7→2 and
                    // 8→3, which map to real pages 3, 4, 0 and 1.
                    if (state == ViewPager2.SCROLL_STATE_IDLE && isLooping()) {
                        int position = viewPager.getCurrentItem();
                        int length = adapter.getItemCount();
                        if (position <= 1) {
                            // on a leading padding page, jump to the same page inside the real range
                            int delta = position - 4;
                            viewPager.setCurrentItem(length + delta, false);
                        } else if (position >= length - 2) {
                            // on a trailing padding page, jump to the same page inside the real range
                            int delta = position - (length - 2);
                            viewPager.setCurrentItem(2 + delta, false);
                        }
                    }
                    // Calling in reverse lets a listener remove itself during the call without
                    // another listener being skipped.
                    for (int i = pageChangeListeners.size() - 1; i >= 0; --i) {
                        pageChangeListeners.get(i).onPageScrollStateChanged(state);
                    }
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // Listeners see wrapped positions, from 0 to the real count minus 1.
                    position = toWrappedPosition(position);
                    // While looping, scroll events whose wrapped position is the last real page
                    // are not forwarded. Item count minus 5 equals the real count minus 1.
                    if (position != adapter.getItemCount() - 5 || !isLooping()) {
                        for (int i = pageChangeListeners.size() - 1; i >= 0; --i) {
                            pageChangeListeners.get(i).onPageScrolled(position, positionOffset, positionOffsetPixels);
                        }
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    position = toWrappedPosition(position);
                    for (int i = pageChangeListeners.size() - 1; i >= 0; --i) {
                        pageChangeListeners.get(i).onPageSelected(position);
                    }
                }

                public final int toWrappedPosition(int position) {
                    return adapter == null ? position : adapter.toWrappedPosition(position);
                }
            };

    public LoopingViewPager2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoopingViewPager2(Context context, AttributeSet attrs, int defStyleAttr) {
        // Attributes and style go to the inner ViewPager2; the frame itself gets none.
        super(context, null, 0);
        viewPager = new ViewPager2(context, attrs, defStyleAttr);
        if (viewPager.getId() != NO_ID) {
            // copy the ID in order to ensure that state restoration works
            this.setId(viewPager.getId());
        }
        // override id, to get correct saved instance state hierarchy
        viewPager.setId(ViewIds.generateId());
        viewPager.registerOnPageChangeCallback(internalPageChangeListener);
        // attachViewToParent sets the child and its layout params without requesting layout or
        // redraw.
        this.attachViewToParent(viewPager, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Assumes child 0 of the ViewPager2 is its RecyclerView; the cast throws otherwise. Item
        // animations are turned off for it.
        this.getUnderlyingRecyclerView().setItemAnimator(null);
    }

    public boolean isLooping() {
        // Looping needs an adapter with at least three real pages.
        return adapter != null && adapter.isLoopEnabled();
    }

    /**
     * Adds a listener that will be called when this view is paged.
     */
    public void addOnPageChangeListener(ViewPager2.OnPageChangeCallback listener) {
        pageChangeListeners.add(listener);
    }

    /**
     * Scrolls to this item.
     */
    public void setCurrentItemSmoothly(int item, boolean smoothScroll) {
        // While looping, real item n is pager item n+2, past the two leading padding pages.
        viewPager.setCurrentItem(item + (isLooping() ? 2 : 0), smoothScroll);
    }

    /**
     * Removes a page change listener.
     */
    public void removeOnPageChangeListener(ViewPager2.OnPageChangeCallback listener) {
        pageChangeListeners.remove(listener);
    }

    @Override
    public void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        // Only this view's own SavedState is handled; it carries the child ID in use at save time.
        Parcelable child = container.get(this.getId());
        if (child instanceof SavedState) {
            int viewPagerId = ((SavedState) child).viewPagerId;
            // now restore viewPager state
            container.put(viewPager.getId(), container.get(viewPagerId));
            container.remove(viewPagerId);
        }
        super.dispatchRestoreInstanceState(container);
    }

    public RecyclerView.Adapter<?> getAdapter() {
        if (adapter == null) {
            return null;
        }
        // Callers get the adapter that was passed in, never the looping wrapper.
        return adapter.getWrappedAdapter();
    }

    /**
     * @return The current position
     */
    public int getCurrentItem() {
        // Inverse of the +2 in setCurrentItemSmoothly.
        return viewPager.getCurrentItem() - (this.isLooping() ? 2 : 0);
    }

    public RecyclerView.ViewHolder getCurrentViewHolder() {
        RecyclerView recyclerView = this.getUnderlyingRecyclerView();
        return recyclerView.findViewHolderForAdapterPosition(viewPager.getCurrentItem());
    }

    public int getOffscreenPageLimit() {
        return viewPager.getOffscreenPageLimit();
    }

    public int getOrientation() {
        return viewPager.getOrientation();
    }

    public RecyclerView getUnderlyingRecyclerView() {
        return (RecyclerView) viewPager.getChildAt(0);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof SavedState) {
            super.onRestoreInstanceState(((SavedState) state).getSuperState());
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        // Stored so dispatchRestoreInstanceState can find the child state saved under this ID.
        savedState.viewPagerId = viewPager.getId();
        return savedState;
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        // Read before the wrapper is cleared. Listeners receive the old and new unwrapped
        // adapters.
        RecyclerView.Adapter<?> oldWrappedAdapter = this.adapter == null ? null : this.adapter.getWrappedAdapter();
        // remove old adapter
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(adapterObserver);
            this.adapter = null;
        }
        // set new adapter
        if (adapter == null) {
            viewPager.setAdapter(null);
        } else {
            // A new wrapper is made on every call, even for the same adapter.
            this.adapter = new LoopingAdapter<>(adapter);
            this.adapter.registerAdapterDataObserver(adapterObserver);
            viewPager.setAdapter(this.adapter);
        }
        // notify adapter change listeners to handle the new adapter
        for (int i = adapterChangeListeners.size() - 1; i >= 0; i--) {
            // Listeners are called last-added first.
            adapterChangeListeners.get(i).onAdapterChanged(this, oldWrappedAdapter, adapter);
        }
    }

    /**
     * Request a scroll to the specified item.
     */
    public void setCurrentItem(int item) {
        setCurrentItemSmoothly(item, true);
    }

    /**
     * Set the number of pages either side that should be kept loaded.
     */
    public void setOffscreenPageLimit(int limit) {
        viewPager.setOffscreenPageLimit(limit);
    }

    public void setOrientation(int orientation) {
        viewPager.setOrientation(orientation);
    }

    public void setPageTransformer(ViewPager2.PageTransformer transformer) {
        this.viewPager.setPageTransformer(transformer);
    }

    public void setUserInputEnabled(boolean userInputEnabled) {
        viewPager.setUserInputEnabled(userInputEnabled);
    }

    @Keep
    public static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR =
                new Parcelable.ClassLoaderCreator<SavedState>() {
                    @Override
                    public SavedState createFromParcel(Parcel source) {
                        return createFromParcel(source, LoopingViewPager2.class.getClassLoader());
                    }

                    @Override
                    public SavedState createFromParcel(Parcel in, ClassLoader loader) {
                        // A null loader falls back to this class's loader.
                        if (loader == null) {
                            loader = LoopingViewPager2.class.getClassLoader();
                        }
                        return new SavedState(in, loader);
                    }

                    @Override
                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };
        int viewPagerId;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel in, ClassLoader loader) {
            super(in, loader);
            // Must read in the order writeToParcel writes: superclass data first, then this int.
            viewPagerId = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(viewPagerId);
        }
    }
}
