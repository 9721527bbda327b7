/*
 * Static member-injection helper that assigns the given WatchWidgetPrefs to the provider's
 * widgetStore field.
 */
package app.widget;

import ent.feature.evdano.widgets.WatchWidgetProvider;

final public class WatchWidgetProviderPrefsInjector {

    public static void injectWidgetStore(WatchWidgetProvider provider, WatchWidgetPrefs widgetStore) {
        provider.widgetStore = widgetStore;
    }
}
