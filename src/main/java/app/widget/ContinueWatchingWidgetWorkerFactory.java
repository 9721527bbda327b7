/*
 * Static factory that builds a ContinueWatchingWidgetWorker by passing the context, work
 * parameters and content selection holder to its constructor.
 */
package app.widget;

import android.content.Context;

import androidx.work.WorkerParameters;

import ent.feature.evdano.widgets.ContentSelectionHolder;
import ent.feature.evdano.widgets.ContinueWatchingWidgetWorker;

public final class ContinueWatchingWidgetWorkerFactory {

    public static ContinueWatchingWidgetWorker create(
            Context context,
                WorkerParameters params,
                ContentSelectionHolder selectionHolder
    ) {
        return new ContinueWatchingWidgetWorker(context, params, selectionHolder);
    }
}
