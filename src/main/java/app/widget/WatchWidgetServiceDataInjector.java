/*
 * Static member-injection helper that assigns the given API client to the service's api field.
 */
package app.widget;

import ent.feature.evdano.api.EvdaNoApi;
import ent.feature.evdano.widgets.WatchWidgetService;

final public class WatchWidgetServiceDataInjector {

    public static void injectApi(WatchWidgetService service, EvdaNoApi api) {
        service.api = api;
    }
}
