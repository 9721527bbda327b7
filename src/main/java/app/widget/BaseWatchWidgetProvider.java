/*
 * Widget broadcast receiver base that injects its dependencies on the first broadcast it receives.
 * onReceive calls inject, which uses double-checked locking on lock and the volatile injected
 * flag. The flag is set only after injectProvider returns, so the component lookup repeats until
 * one injection succeeds and never runs again after that.
 */
package app.widget;

import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import app.di.managers.ReceiverEntryPointAccessor;
import app.support.Casts;

import ent.feature.evdano.widgets.WatchWidgetProvider;

public abstract class BaseWatchWidgetProvider extends AppWidgetProvider {

    public final Object lock = new Object();
    public volatile boolean injected = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Injection comes first so the fields are set before the superclass dispatches the
        // broadcast to its callbacks.
        inject(context);
        super.onReceive(context, intent);
    }

    public void inject(Context context) {
        if (injected) {
            return;
        }

        synchronized (lock) {
            if (injected) {
                return;
            }

            WatchWidgetProviderInjector injector =
                    (WatchWidgetProviderInjector) ReceiverEntryPointAccessor.getComponentFromContext(context);

            injector.injectProvider((WatchWidgetProvider) Casts.unsafeCast(this));
            injected = true;
        }
    }
}
