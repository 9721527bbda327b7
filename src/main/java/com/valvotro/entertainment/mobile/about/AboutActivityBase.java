/*
 * Sets up dependency injection for an activity that shows a result. The constructor registers a
 * listener, so inject() runs once a context exists. inject() lazily builds the per-activity
 * ActivityComponentManager and has its generated component inject the AboutActivity instance.
 * onCreate then fetches the view-model creation handle, but only when the application implements
 * app.support.Provider, and seeds it with the default creation extras. onDestroy clears those
 * extras again. The default view-model factory is wrapped by ViewModelFactories, so view models
 * can be built through the same component.
 */
package com.valvotro.entertainment.mobile.about;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.ui.result.ResultActivity;
import app.ui.result.ResultViewModel;

public abstract class AboutActivityBase<D, VM extends ResultViewModel<D>> extends ResultActivity<D, VM>
        implements app.support.Provider {

    public app.di.managers.ViewModelCreationHandle componentManager;
    /**
     * Volatile so that a thread skipping the lock in getComponentManager sees a fully built
     * manager.
     */
    public volatile app.di.managers.ActivityComponentManager componentManagerInstance;
    public final Object componentLock = new Object();
    /**
     * Guards inject() so the injection runs at most once per instance, even if the context
     * listener fires again.
     */
    public boolean injected = false;

    public AboutActivityBase() {
        registerInjector();
    }

    private void registerInjector() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    /**
     * When the application is not a app.support.Provider, componentManager stays null, and onDestroy relies on
     * that.
     */
    private void setupComponent() {
        if (getApplication() instanceof app.support.Provider) {
            componentManager = getComponentManager().getViewModelHandle();
            // Extras are set only when the handle has none, so an existing set is not replaced.
            if (componentManager.isEmpty()) {
                componentManager.setCreationExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public final app.di.managers.ActivityComponentManager getComponentManager() {
        if (componentManagerInstance == null) {
            synchronized (componentLock) {
                // Checked again inside the lock so two threads that both saw null still create
                // just one manager.
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
    }

    public app.di.managers.ActivityComponentManager createComponentManager() {
        return new app.di.managers.ActivityComponentManager(this);
    }

    public void inject() {
        if (!injected) {
            // The flag is set before injecting, so a second call returns at once instead of
            // injecting twice.
            injected = true;
            ((AboutActivityInjector) generatedComponent()).inject((AboutActivity) app.support.Casts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return app.di.lifecycle.ViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupComponent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (componentManager != null) {
            componentManager.clearCreationExtras();
        }
    }
}
