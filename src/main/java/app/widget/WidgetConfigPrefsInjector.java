/*
 * Static member-injection helper that assigns the given WatchWidgetPrefs to the configuration
 * activity's preferences field.
 */
package app.widget;

import ent.feature.evdano.widgets.WatchWidgetConfigurationActivity;

final public class WidgetConfigPrefsInjector {

    public static void injectPrefs(
            WatchWidgetConfigurationActivity activity,
                WatchWidgetPrefs prefs
    ) {
        activity.preferences = prefs;
    }
}
