/*
 * Static provision factory that builds WatchWidgetPrefs from the given context.
 */
package app.widget;

import android.content.Context;

import app.di.factory.ProvisionFactory;

public final class WatchWidgetPrefsFactory implements ProvisionFactory {

    public static WatchWidgetPrefs create(Context context) {
        return new WatchWidgetPrefs(context);
    }
}
