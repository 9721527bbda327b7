/*
 * Base activity for the watch widget configuration screen that ties dependency injection to the
 * activity lifecycle. The constructor registers a context-available listener, so inject runs
 * during the superclass onCreate; inject casts the lazily built component to
 * WatchWidgetConfigInjector. After that, onCreate fetches a view model creation handle from the
 * component manager, and onDestroy clears the creation extras on that handle. The default view
 * model factory is handed to ViewModelFactories together with this activity.
 */
package app.widget;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.di.managers.ActivityComponentManager;
import app.di.managers.ViewModelCreationHandle;
import app.support.Casts;
import app.support.Provider;
import app.ui.result.ResultActivity;
import app.ui.result.ResultViewModel;

import androidx.activity.contextaware.OnContextAvailableListener;

import ent.feature.evdano.widgets.WatchWidgetConfigurationActivity;

import app.di.lifecycle.ViewModelFactories;

/*
 * Base of the watch widget configuration activity: holds its component manager and
 * injects the activity once a context is available.
 */
public abstract class InjectedConfigActivity<D, VM extends ResultViewModel<D>>
        extends ResultActivity<D, VM>
        implements Provider {

    /**
     * Built on first use by getComponentManager; volatile so that a manager published by one
     * thread is seen fully constructed by others.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    /**
     * Registering here puts the listener in place before onCreate dispatches the context-available
     * event that triggers inject.
     */
    public InjectedConfigActivity() {
        setupInjection();
    }

    private void setupInjection() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void injectIfNeeded() {
        // The handle is fetched only when the application implements Provider; otherwise
        // componentHolder stays null, and onDestroy checks for that.
        if (!(getApplication() instanceof Provider)) {
            return;
        }

        // Also potentially provide creation extras for ViewModelProvider
        componentHolder = getComponentManager().getViewModelHandle();

        // A handle that reports empty is left unchanged; only a non-empty handle receives the
        // activity's default creation extras.
        if (!componentHolder.isEmpty()) {
            return;
        }

        componentHolder.setCreationExtras(getDefaultViewModelCreationExtras());
    }


    /*
     * Implementation of Provider
     */

    @Override
    final public Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }


    /*
     * Creates the component manager once, with double-checked locking
     */

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }

        return componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }


    /*
     * Injects this activity once
     */

    public void inject() {
        if (injected) {
            return;
        }

        // Set before injectInto, so the listener call and any later call return early, even if
        // that injection threw.
        injected = true;
        WatchWidgetConfigInjector injector = (WatchWidgetConfigInjector)generatedComponent();
        injector.injectInto((WatchWidgetConfigurationActivity) Casts.unsafeCast(this));
    }


    /*
     * Wraps the default view model provider factory
     */

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /*
     * Framework callback overrides
     */

    public ViewModelCreationHandle componentHolder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // componentHolder is null when injectIfNeeded returned early, so extras are cleared only
        // when a handle was actually obtained.
        if (componentHolder != null) {
            componentHolder.clearCreationExtras();
        }
    }
}
