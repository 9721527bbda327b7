/*
 * Applies the same injection wiring as the about screen, but for the open-source list activity.
 * Construction registers a context listener that calls inject() once. inject() obtains the lazily
 * created component manager and passes the activity to OssListActivityInjector. onCreate attaches
 * default creation extras to the view-model handle when the application is an
 * app.support.Provider, and onDestroy clears them. getDefaultViewModelProviderFactory wraps the
 * superclass factory, so injected view models are available.
 */
package com.valvotro.entertainment.mobile.about;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.ui.result.ResultActivity;
import app.ui.result.ResultViewModel;

public abstract class OssListActivityBase<D, VM extends ResultViewModel<D>> extends ResultActivity<D, VM>
        implements app.support.Provider {

    public app.di.managers.ViewModelCreationHandle componentManager;
    /**
     * Published through double-checked locking in getComponentManager; volatile keeps a half-built
     * instance from being seen.
     */
    public volatile app.di.managers.ActivityComponentManager componentManagerInstance;
    public final Object componentLock = new Object();
    /**
     * Prevents a repeated context callback from running injection a second time.
     */
    public boolean injected = false;

    public OssListActivityBase() {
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
     * Only an application implementing app.support.Provider gets a componentManager; otherwise it remains null.
     */
    private void setupComponent() {
        if (getApplication() instanceof app.support.Provider) {
            componentManager = getComponentManager().getViewModelHandle();
            // Creation extras are filled only when the handle is still empty.
            if (componentManager.isEmpty()) {
                componentManager.setCreationExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public final app.di.managers.ActivityComponentManager getComponentManager() {
        if (componentManagerInstance == null) {
            synchronized (componentLock) {
                // The second null check under componentLock stops racing callers from building two
                // managers.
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
            // Flipping the flag first makes any re-entrant call a no-op.
            injected = true;
            ((OssListActivityInjector) generatedComponent()).inject((OssListActivity) app.support.Casts.unsafeCast(this));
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
        // Null here means onCreate skipped setup because the application was not a Provider, so
        // there is nothing to clear.
        if (componentManager != null) {
            componentManager.clearCreationExtras();
        }
    }
}
