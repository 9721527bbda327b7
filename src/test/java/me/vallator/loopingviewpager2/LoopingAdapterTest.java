/*
 * Tests LoopingAdapter over a stub inner adapter that only reports a count. From three pages up it
 * adds two padding pages on each side that repeat the far end, and below three it passes positions
 * through. When the inner count crosses that threshold, its observers must hear the whole change
 * in item count.
 */
package me.vallator.loopingviewpager2;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoopingAdapterTest {

    /**
     * The count is a plain field so a test can change it and then notify; no views are ever
     * created.
     */
    static class Pages extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        int count;

        Pages(int count) {
            this.count = count;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }

    @Test
    public void fivePagesGetTwoPaddingPagesOnEachSideThatShowTheOtherEnd() {
        LoopingAdapter<RecyclerView.ViewHolder> adapter = new LoopingAdapter<>(new Pages(5));
        assertEquals(9, adapter.getItemCount());
        int[] wrapped = new int[9];
        for (int i = 0; i < 9; i++) {
            wrapped[i] = adapter.toWrappedPosition(i);
        }
        // The expected mapping is (i - 2 + 5) % 5: position 0 gives 3, position 2 gives page 0 and
        // position 8 gives 6 % 5 = 1.
        assertEquals("[3, 4, 0, 1, 2, 3, 4, 0, 1]", java.util.Arrays.toString(wrapped));
    }

    @Test
    public void fewerThanThreePagesDoNotLoop() {
        LoopingAdapter<RecyclerView.ViewHolder> adapter = new LoopingAdapter<>(new Pages(2));
        assertEquals(2, adapter.getItemCount());
        assertEquals(1, adapter.toWrappedPosition(1));
    }

    /** Two pages growing to three start looping (2 -> 7 items); the pager hears all of it, and the way back too. */
    @Test
    public void crossingTheThreeItemThresholdReportsEveryItem() {
        Pages pages = new Pages(2);
        LoopingAdapter<RecyclerView.ViewHolder> adapter = new LoopingAdapter<>(pages);
        // onChanged resets the total to the adapter's count while range events add or subtract, so
        // either way of reporting should end at the same number.
        int[] heard = {adapter.getItemCount()};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onChanged() { heard[0] = adapter.getItemCount(); }
            @Override public void onItemRangeInserted(int start, int count) { heard[0] += count; }
            @Override public void onItemRangeRemoved(int start, int count) { heard[0] -= count; }
        });
        pages.count = 3;
        // The inner adapter reports one inserted item, but the wrapped count jumps from 2 to 3 + 4
        // = 7, so the adapter must report five.
        pages.notifyItemInserted(2);
        assertEquals(7, heard[0]);
        pages.count = 2;
        pages.notifyItemRemoved(2);
        assertEquals(2, heard[0]);
    }
}
