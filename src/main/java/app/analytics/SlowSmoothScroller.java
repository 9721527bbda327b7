/*
 * Smooth scroller slowed to 500/densityDpi ms per pixel, which is 500 ms per inch, with a fixed
 * 150 ms deceleration at any distance.
 */
package app.analytics;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class SlowSmoothScroller extends LinearSmoothScroller {

    public SlowSmoothScroller(Context context) {
        super(context);
    }

    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return 500f / displayMetrics.densityDpi;
    }

    @Override
    public int calculateTimeForDeceleration(int dx) {
        return 150;
    }
}
