/*
 * A static helper only; it cannot be instantiated.
 */
package app.display;

import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Converts density-independent sizes to pixels.
 */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    /**
     * Multiplies dp by metrics.density: 16 dp at density 2.0 gives 32.
     */
    public static float toPixels(float dp, DisplayMetrics metrics) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }
}
