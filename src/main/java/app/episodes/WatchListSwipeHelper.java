/*
 * Adds swipe-to-delete to a ContinueWatchingAdapter list. A swipe toward START reports the row's
 * WatchRecord to a handler. While the row moves, a colored background with a delete icon is
 * painted in the uncovered strip. Dragging is disabled.
 */
package app.episodes;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

import app.resources7.ColorRes;
import app.resources5.DrawableRes;

import ent.feature.evdano.api.ShowData;
import ent.feature.evdano.db.WatchRecord;

import listeners.WatchRecordClickListener;

import androidx.appcompat.content.res.AppCompatResources;

public class WatchListSwipeHelper extends ItemTouchHelper {

    public WatchListSwipeHelper(Context context, WatchRecordClickListener<WatchRecord> actionHandler) {
        super(new SwipeCallback(context, actionHandler));
    }

    public static class SwipeCallback extends androidx.recyclerview.widget.ItemTouchHelper.SimpleCallback {

        public final WatchRecordClickListener<WatchRecord> actionHandler;
        public final Drawable deleteIcon;
        public final int backgroundColor;

        public SwipeCallback(Context context, WatchRecordClickListener<WatchRecord> actionHandler) {
            // No drag directions, and swipes only toward START, which is leftward in a
            // left-to-right layout.
            super(0, ItemTouchHelper.START);
            Resources resources = context.getResources();
            backgroundColor = resources.getColor(ColorRes.red_orange);
            deleteIcon = AppCompatResources.getDrawable(context, DrawableRes.ic_delete);
            this.actionHandler = actionHandler;
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            return false;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            // The cast holds only when the list is backed by a ContinueWatchingAdapter; the
            // binding position indexes its current snapshot of loaded items.
            ContinueWatchingAdapter adapter = (ContinueWatchingAdapter) viewHolder.getBindingAdapter();
            kotlin.Pair<WatchRecord, ShowData> item = adapter.snapshot().get(viewHolder.getBindingAdapterPosition());
            actionHandler.onWatchRecordClick(item.getFirst(), viewHolder.itemView);
        }

        @Override
        public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            // super applies the swipe translation; the save and restore around the clip keep it
            // from affecting later drawing.
            super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            canvas.save();
            View view = viewHolder.itemView;
            // Example: a row spanning 0 to 1080 swiped by dX -200 gets a strip from 880 to 1080,
            // while dX 200 would give 0 to 200.
            int left = (int) (dX < 0f ? view.getRight() + dX : view.getLeft());
            int right = (int) (dX < 0f ? view.getRight() : dX + view.getLeft());
            canvas.clipRect(left, view.getTop(), right, view.getBottom());
            canvas.drawColor(backgroundColor);

            // Half the spare height: a 200 px row and a 48 px icon give 76, which serves as both
            // the top inset and the side inset.
            int space = (view.getHeight() - deleteIcon.getIntrinsicHeight()) >> 1;
            // For a leftward swipe the icon sits 76 px in from the right edge, so in the example
            // above it spans 956 to 1004.
            int l = dX < 0f ? (view.getRight() - space - deleteIcon.getIntrinsicWidth()) : (view.getLeft() + space);
            int t = view.getTop() + space;
            int r = l + deleteIcon.getIntrinsicWidth();
            int b = t + deleteIcon.getIntrinsicHeight();
            deleteIcon.setBounds(l, t, r, b);
            deleteIcon.draw(canvas);
            canvas.restore();
        }
    }
}
