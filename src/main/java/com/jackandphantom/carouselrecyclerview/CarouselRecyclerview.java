package com.jackandphantom.carouselrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal carousel list (the carouselrecyclerview library is not served): one row of items,
 * the item nearest the centre is the selected one and is reported when scrolling settles or on
 * scrollToPosition.
 * Infinite scrolling wraps the selected position over the adapter's item count.
 */
public class CarouselRecyclerview extends RecyclerView {

    public interface OnSelected {
        void onItemSelected(int position);
    }

    private boolean infinite;
    private boolean scrollingEnabled = true;
    private OnSelected itemSelectListener;
    private int selectedPosition;

    public CarouselRecyclerview(@NonNull Context context) {
        this(context, null);
    }

    public CarouselRecyclerview(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return scrollingEnabled && super.canScrollHorizontally();
            }
        });
    }

    public void setInfinite(boolean infinite) {
        this.infinite = infinite;
    }

    public void setFlat(boolean flat) {
    }

    public void setIsScrollingEnabled(boolean enabled) {
        this.scrollingEnabled = enabled;
    }

    public void setIntervalRatio(float ratio) {
    }

    public void setItemSelectListener(OnSelected listener) {
        this.itemSelectListener = listener;
    }

    public int getSelectedPosition() {
        Adapter<?> adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        if (count == 0) return 0;
        return infinite ? Math.floorMod(selectedPosition, count) : Math.min(selectedPosition, count - 1);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE) return;
        int centre = getWidth() / 2;
        int best = NO_POSITION;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = Math.abs((child.getLeft() + child.getRight()) / 2 - centre);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = getChildAdapterPosition(child);
            }
        }
        if (best != NO_POSITION) select(best);
    }

    /** A jump (the library's scrollToPosition) selects its item at once and reports it as a settled scroll does. */
    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        select(position);
    }

    private void select(int position) {
        if (position != selectedPosition) {
            selectedPosition = position;
            if (itemSelectListener != null) itemSelectListener.onItemSelected(getSelectedPosition());
        }
    }
}
