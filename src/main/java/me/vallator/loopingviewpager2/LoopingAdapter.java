/*
 * Wraps another RecyclerView adapter and, once that adapter holds at least three items, reports
 * four extra positions: two copies of its last pages in front and two copies of its first pages
 * behind. Every position-based call is mapped through toWrappedPosition before it reaches the
 * wrapped adapter, while the observer registered on the wrapped adapter shifts change
 * notifications the other way by two. Item count and loop state are read live from the wrapped
 * adapter, so both switch together as items are added or removed.
 */
package me.vallator.loopingviewpager2;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class LoopingAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Supplies all items, view holders, ids and view types; this adapter stores none of its own.
     */
    public final RecyclerView.Adapter<VH> wrappedAdapter;

    /**
     * Registered on the wrapped adapter in the constructor, it forwards each of that adapter's
     * notifications to this adapter's observers in looped positions.
     */
    @SuppressLint("NotifyDataSetChanged")
    public final RecyclerView.AdapterDataObserver dataObserver =
            new RecyclerView.AdapterDataObserver() {

                @Override
                public void onChanged() {
                    LoopingAdapter.this.notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    LoopingAdapter.this.notifyItemRangeChanged(toLoopedPosition(positionStart), itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    LoopingAdapter.this.notifyItemRangeChanged(toLoopedPosition(positionStart), itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    // The wrapped count already includes the insert, so count minus itemCount is
                    // the size before it; e.g. 2 items plus 1 gives 3 - 1 = 2, below 3, so four
                    // padding positions appear and a plain range insert would report the wrong
                    // total.
                    if (isLoopEnabled() && wrappedAdapter.getItemCount() - itemCount < 3) {
                        // Looping has just been switched on, so the padding items appear as well.
                        LoopingAdapter.this.notifyDataSetChanged();
                        return;
                    }
                    LoopingAdapter.this.notifyItemRangeInserted(toLoopedPosition(positionStart), itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    // A move can change which pages the padding copies mirror, so everything is
                    // refreshed.
                    LoopingAdapter.this.notifyDataSetChanged();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    // The reverse of the insert case: e.g. 3 items minus 1 leaves 2, and 2 + 1 = 3
                    // shows looping was on before the removal, so the padding positions vanish
                    // with it.
                    if (!isLoopEnabled() && wrappedAdapter.getItemCount() + itemCount >= 3) {
                        // Looping has just been switched off, so the padding items disappear as well.
                        LoopingAdapter.this.notifyDataSetChanged();
                        return;
                    }
                    LoopingAdapter.this.notifyItemRangeRemoved(toLoopedPosition(positionStart), itemCount);
                }

                @Override
                public void onStateRestorationPolicyChanged() {
                    LoopingAdapter.this.setStateRestorationPolicy(wrappedAdapter.getStateRestorationPolicy());
                }

                public final int toLoopedPosition(int position) {
                    // Real item k sits at looped position k + 2, behind the two leading padding
                    // pages.
                    return isLoopEnabled() ? position + 2 : position;
                }
            };

    public LoopingAdapter(RecyclerView.Adapter<VH> wrappedAdapter) {
        this.wrappedAdapter = wrappedAdapter;
        // take over stable ids and the state restoration policy of the wrapped adapter
        this.setHasStableIds(wrappedAdapter.hasStableIds());
        this.setStateRestorationPolicy(wrappedAdapter.getStateRestorationPolicy());
        // Registered after every field is set, so no forwarded notification reaches a half-built
        // adapter.
        wrappedAdapter.registerAdapterDataObserver(dataObserver);
    }

    @Override
    public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
        wrappedAdapter.onBindViewHolder(holder, toWrappedPosition(position), payloads);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return wrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        wrappedAdapter.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public boolean onFailedToRecycleView(VH holder) {
        return wrappedAdapter.onFailedToRecycleView(holder);
    }

    @Override
    public void onViewAttachedToWindow(VH holder) {
        wrappedAdapter.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(VH holder) {
        wrappedAdapter.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewRecycled(VH holder) {
        wrappedAdapter.onViewRecycled(holder);
    }

    public RecyclerView.Adapter<VH> getWrappedAdapter() {
        return wrappedAdapter;
    }

    public boolean isLoopEnabled() {
        // Three is the same threshold used by getItemCount and toWrappedPosition; below it no
        // padding exists and positions pass through unchanged.
        return wrappedAdapter.getItemCount() >= 3;
    }

    /**
     * Maps a position of this adapter to one of the wrapped adapter;
     * while looping, two padding pages sit on each side of the real pages.
     */
    public int toWrappedPosition(int position) {
        // With 5 wrapped items, looped positions 0 and 1 map to 3 and 4, positions 2 to 6 map to 0
        // to 4, and 7 and 8 map to 0 and 1.
        int wrappedLength = wrappedAdapter.getItemCount();
        if (wrappedLength < 3) {
            return position;
        }
        else if (position <= 1) {
            return position - 2 + wrappedLength;
        }
        else if (position >= wrappedLength + 2) {
            return position - 2 - wrappedLength;
        }
        else {
            return position - 2;
        }
    }

    @Override
    public void finalize() {
        // Detaches the observer when this adapter is collected, so the wrapped adapter stops
        // calling into it.
        wrappedAdapter.unregisterAdapterDataObserver(dataObserver);
    }

    @Override
    public int getItemCount() {
        int wrappedLength = wrappedAdapter.getItemCount();
        // Adds two padding positions on each side; e.g. 5 wrapped items give 9 positions.
        return wrappedLength >= 3 ? wrappedLength + 4 : wrappedLength;
    }

    @Override
    public long getItemId(int position) {
        // A padding copy reports the id of the real page it mirrors.
        return wrappedAdapter.getItemId(toWrappedPosition(position));
    }

    @Override
    public int getItemViewType(int position) {
        // A padding copy reports the view type of the page it mirrors, so onCreateViewHolder can
        // hand the type straight through.
        return wrappedAdapter.getItemViewType(toWrappedPosition(position));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        wrappedAdapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        wrappedAdapter.onBindViewHolder(holder, toWrappedPosition(position));
    }
}
