/*
 * BaseWatchWidgetProvider casts its receiver component to this interface and calls it.
 */
package app.widget;

import ent.feature.evdano.widgets.WatchWidgetProvider;

@SuppressWarnings("unused")
public interface WatchWidgetProviderInjector {

    void injectProvider(WatchWidgetProvider provider);
}
