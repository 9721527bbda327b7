/*
 * Creates one component manager per service instance on first use, then has the generated
 * component inject the service once during onCreate, before the platform's own onCreate runs.
 */
package widget;

import android.widget.RemoteViewsService;

import app.di.managers.ServiceComponentManager;
import app.support.Casts;
import app.support.Provider;

import com.valvotro.entertainment.mobile.trending.widgets.TrendingWidgetService;

public abstract class BaseRemoteViewsService extends RemoteViewsService implements Provider {

    public volatile ServiceComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    @Override
    final public Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ServiceComponentManager getComponentManager() {
        // The volatile field lets this unlocked read see a finished manager, and the second check
        // under the lock keeps two threads from each creating one.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }

        return componentManager;
    }

    public ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    public void inject() {
        // Later calls return here, so injection happens at most once per instance.
        if (injected) {
            return;
        }

        injected = true;
        TrendingWidgetServiceInjector injector = (TrendingWidgetServiceInjector)generatedComponent();
        injector.injectService((TrendingWidgetService) Casts.unsafeCast(this));
    }

    @Override
    public void onCreate() {
        // Dependencies are injected first, so they are set before super.onCreate runs.
        inject();
        super.onCreate();
    }
}
