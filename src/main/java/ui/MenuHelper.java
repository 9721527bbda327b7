/*
 * ItemTouchHelper that allows no dragging and allows horizontal swipes only on rows held by
 * SelectableViewHolder. When a swipe finishes, the row's selection key and item view go to the
 * ItemDeleteListener.
 */
package ui;

import android.content.Context;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import adapter.SelectableViewHolder;
import listeners.ItemDeleteListener;

/**
 * Swipe to delete: a row swiped sideways is handed to the listener with its selection key.
 */
public class MenuHelper extends ItemTouchHelper {

    public MenuHelper(Context context, ItemDeleteListener<?> listener) {
        super(new SwipeCallback(listener));
    }

    public static class SwipeCallback extends ItemTouchHelper.SimpleCallback {

        public final ItemDeleteListener<Object> listener;

        @SuppressWarnings("unchecked")
        public SwipeCallback(ItemDeleteListener<?> listener) {
            // 0 means no drag directions. START | END allows swipes both ways; these directions
            // follow the layout direction rather than fixed left and right.
            super(0, ItemTouchHelper.START | ItemTouchHelper.END);
            // Unchecked cast, so a listener of any key type can be called with the key as Object.
            this.listener = (ItemDeleteListener<Object>) listener;
        }

        @Override
        public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Only selectable rows (not adverts) can be swiped.
            return viewHolder instanceof SelectableViewHolder ? super.getSwipeDirs(recyclerView, viewHolder) : 0;
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // Rows are never reordered; returning false rejects any move.
            return false;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            // The cast cannot fail, because getSwipeDirs returns 0 for every other holder type, so
            // only SelectableViewHolder rows can be swiped.
            listener.onItemDeleteClick(((SelectableViewHolder<?>) viewHolder).getItemDetails().getSelectionKey(), viewHolder.itemView);
        }
    }
}
