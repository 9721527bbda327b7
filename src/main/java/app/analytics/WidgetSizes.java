/*
 * Returns the sizes an app widget may be shown at, read from its options bundle.
 */
package app.analytics;

import android.appwidget.AppWidgetManager;
import android.os.Build;
import android.os.Bundle;
import android.util.SizeF;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class WidgetSizes {
    public static List<SizeF> getWidgetSizes(Bundle options) {
        List<SizeF> sizes = null;
        // On API 31 and higher, the exact size list is returned when it is present and non-empty.
        if (Build.VERSION.SDK_INT >= 31)
            sizes = options.getParcelableArrayList(AppWidgetManager.OPTION_APPWIDGET_SIZES);
        if (sizes != null && !sizes.isEmpty())
            return sizes;
        // The fallback gives two sizes: max width with min height first, then min width with max
        // height. The LinkedHashSet keeps that order and drops the second size when it equals the
        // first, for example when all four options are absent and read as 0.
        Set<SizeF> set = new LinkedHashSet<>(2);
        int minWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH);
        int maxHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);
        set.add(new SizeF(minWidth, maxHeight));
        minWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
        maxHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT);
        set.add(new SizeF(minWidth, maxHeight));
        return new ArrayList<>(set);
    }
}
