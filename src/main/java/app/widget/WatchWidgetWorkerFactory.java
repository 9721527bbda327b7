/*
 * Static factory that builds a WatchWidgetWorker, passing the context, work parameters, widget
 * preferences and API client to its constructor in that order.
 */
package app.widget;

import android.content.Context;

import androidx.work.WorkerParameters;

import ent.feature.evdano.api.EvdaNoApi;
import ent.feature.evdano.widgets.WatchWidgetWorker;

public final class WatchWidgetWorkerFactory {

    public static WatchWidgetWorker create(
            Context context,
                WorkerParameters params,
                WatchWidgetPrefs wdPrefs,
                EvdaNoApi api
    ) {
        return new WatchWidgetWorker(context, params, wdPrefs, api);
    }
}
