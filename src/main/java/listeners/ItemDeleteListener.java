package listeners;

import android.view.View;

/**
 * Called when a list item is to be deleted (swiped away); view is the item's view.
 */
public interface ItemDeleteListener<T> {
    void onItemDeleteClick(T item, View view);
}
