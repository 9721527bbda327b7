/*
 * Makes a game screen inject its dependencies into a result activity through a lazily built
 * component. The constructor registers a listener, so the first available context triggers one
 * injection. onCreate then gives the component's view-model handle the default creation extras,
 * and onDestroy clears them. Every path to the component goes through getGeneratedComponent, which
 * builds it at most once under componentLock.
 */
package app.games.base;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.ui.result.ResultActivity;
import app.ui.result.ResultViewModel;

import ent.feature.games.GameActivity;

import app.di.managers.ActivityComponentManager;
import app.di.managers.ViewModelCreationHandle;

import app.support.Provider;
import app.support.Casts;

/**
 * Base activity for game screens; sets up component injection.
 */
public abstract class BaseGameActivity<D, VM extends ResultViewModel<D>> extends ResultActivity<D, VM>
        implements Provider {

    // Component storage
    public volatile ActivityComponentManager generatedComponent;
    /**
     * Guards creation in getGeneratedComponent; because generatedComponent is volatile, readers
     * skip the lock once it is set.
     */
    public final Object componentLock = new Object();
    /**
     * Set before the inject call, so any later context-available callback skips injection.
     */
    public boolean injected = false;

    public ViewModelCreationHandle componentManager;

    public BaseGameActivity() {
        // androidx dispatches context-available listeners inside super.onCreate, so injection
        // happens before injectIfNeeded runs.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(context -> injectActivity());
    }

    // Passes the default view-model creation extras on when the application provides components
    private void injectIfNeeded() {
        // If the application is not a Provider, componentManager stays null. onDestroy checks for that.
        if (getApplication() instanceof Provider) {
            // This goes through getGeneratedComponent, so the component is built here if injection
            // has not built it already.
            componentManager = getGeneratedComponent().getViewModelHandle();
            if (componentManager.isEmpty()) {
                // Only an empty handle receives extras, so a handle that already holds values
                // keeps them.
                componentManager.setCreationExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public final ActivityComponentManager getGeneratedComponent() {
        if (generatedComponent == null) {
            synchronized (componentLock) {
                // Second null check: another thread may have created the component while this one
                // waited for the lock.
                if (generatedComponent == null) {
                    generatedComponent = createGeneratedComponent();
                }
            }
        }
        return generatedComponent;
    }

    /**
     * getGeneratedComponent calls this at most once per instance; subclasses may override it to
     * return another manager.
     */
    public ActivityComponentManager createGeneratedComponent() {
        return new ActivityComponentManager(this);
    }

    public void injectActivity() {
        if (!injected) {
            injected = true;
            ((GameActivityEntryPoint) generatedComponent()).inject((GameActivity) Casts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getGeneratedComponent().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed to getActivityFactory, and that result is the factory
        // actually used for this activity's view models.
        return app.di.lifecycle.ViewModelFactories.getActivityFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (componentManager != null) {
            componentManager.clearCreationExtras();
        }
    }
}
