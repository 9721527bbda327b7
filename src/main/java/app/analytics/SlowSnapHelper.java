/*
 * Linear snap helper whose snap animation uses SlowSmoothScroller. A layout manager that cannot
 * supply a scroll vector gets null, so no scroller is built for it.
 */
package app.analytics;

import android.content.Context;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class SlowSnapHelper extends LinearSnapHelper {
    public final Context context;

    public SlowSnapHelper(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.SmoothScroller createScroller(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider))
            return null;
        return new SlowSmoothScroller(context);
    }
}
