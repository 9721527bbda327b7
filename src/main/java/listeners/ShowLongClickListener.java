package listeners;

import android.view.View;

/**
 * Called when a list item is long-clicked; view is the clicked item view.
 */
public interface ShowLongClickListener<T> {
    void onItemLongClick(T item, View view);
}
