package listeners;

import android.view.View;

/**
 * Called when a list item (show, episode, article, ...) is clicked; view is the clicked item view.
 */
public interface ShowClickListener<T> {
    void onItemClick(T item, View view);
}
