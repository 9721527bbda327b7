/*
 * BaseWatchWidgetService casts its generated component to this interface and calls it.
 */
package app.widget;

import ent.feature.evdano.widgets.WatchWidgetService;

@SuppressWarnings("unused")
public interface WatchWidgetServiceInjector {

    void injectService(WatchWidgetService service);
}
