package app.widget;

import android.content.Context;

import di.AccountProvider;

public final class WatchWidgetPrefsFactory implements AccountProvider {

    public static WatchWidgetPrefs create(Context context) {
        // Each call opens a new WatchWidgetPrefs over the same preferences file.
        return new WatchWidgetPrefs(context);
    }
}
