/*
 * InjectedConfigActivity.inject casts its generated component to this interface and calls it.
 */
package app.widget;

import ent.feature.evdano.widgets.WatchWidgetConfigurationActivity;

@SuppressWarnings("unused")
public interface WatchWidgetConfigInjector {

    void injectInto(WatchWidgetConfigurationActivity activity);
}
