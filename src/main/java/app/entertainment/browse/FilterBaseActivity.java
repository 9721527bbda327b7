/*
 * Hooks a FilterActivity into generated dependency injection: once a context is available, it
 * injects the activity through a component that is created lazily and only once. onCreate gives
 * the default view-model creation extras to the view-model handle when the application is a
 * Provider and the handle is empty, and onDestroy clears them again. The default view-model
 * factory is wrapped by ViewModelFactories.
 */
package app.entertainment.browse;

import android.app.Application;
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

import ent.feature.entertainment.filter.FilterActivity;

import app.di.lifecycle.ViewModelFactories;

public abstract class FilterBaseActivity<D, VM extends ResultViewModel<D>>
    extends ResultActivity<D, VM>
    implements Provider
{

    /**
     * Volatile so that the double-checked locking in generatedComponentManager publishes the
     * manager fully to other threads.
     */
    public volatile ActivityComponentManager generatedComponent;

    public final Object lock = new Object();

    public boolean injected = false;

    public ViewModelCreationHandle componentHolder;

    public FilterBaseActivity() {
        setupInjection();
    }

    private void setupInjection() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                onInjected();
            }
        });
    }

    private void inject() {
        Application application = getApplication();

        if (application instanceof Provider
                && (componentHolder = generatedComponentManager().getViewModelHandle()).isEmpty()) {
            componentHolder.setCreationExtras(getDefaultViewModelCreationExtras());
        }
    }

    public final ActivityComponentManager generatedComponentManager() {
        if (generatedComponent == null) {
            synchronized (lock) {
                if (generatedComponent == null) {
                    generatedComponent = createComponentManager();
                }
            }
        }

        return generatedComponent;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void onInjected() {
        // The flag limits injection to a single run even if the context listener fires again.
        if (!injected) {
            injected = true;
            // Subclasses must be FilterActivity and the component must implement
            // FilterActivityInjector, or these casts throw.
            FilterActivity filterActivity = (FilterActivity) Casts.unsafeCast(this);
            ((FilterActivityInjector) generatedComponent()).inject(filterActivity);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inject();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (componentHolder != null) {
            componentHolder.clearCreationExtras();
        }
    }

    @Override
    public final Object generatedComponent() {
        return generatedComponentManager().generatedComponent();
    }
}
