package app.widget;

import ent.feature.evdano.widgets.WatchWidgetProvider;

final public class WatchWidgetProviderPrefsInjector {

    public static void injectPrefs(WatchWidgetProvider provider, WatchWidgetPrefs prefs) {
        // Sets widgetStore directly, replacing any earlier value.
        provider.widgetStore = prefs;
    }
}
