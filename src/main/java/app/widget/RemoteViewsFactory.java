/*
 * Builds a RemoteViews by passing the given map to its constructor.
 */
package app.widget;

import android.widget.RemoteViews;

import java.util.Map;

public final class RemoteViewsFactory {

    public static RemoteViews create(Map table) {
        return new RemoteViews(table);
    }
}
