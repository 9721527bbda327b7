package listeners;

import android.view.View;

/**
 * Called when a watch record row is clicked; view is the row view.
 */
public interface WatchRecordClickListener<T> {
    void onWatchRecordClick(T record, View view);
}
