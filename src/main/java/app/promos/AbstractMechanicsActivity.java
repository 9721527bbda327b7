/*
 * Base activity that lazily builds one ActivityComponentManager and uses it for two jobs:
 * injecting itself as a MechanicsActivity through MechanicsInjector, and supplying a view-model
 * handle. The constructor's context-available listener starts injection during creation. onCreate
 * then attaches the default creation extras to the handle, and onDestroy clears them. The default
 * ViewModel factory wraps the superclass one via ViewModelFactories.
 */
package app.promos;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;

import ent.feature.promos.mechanics.MechanicsActivity;

import app.di.managers.ActivityComponentManager;
import app.di.managers.ViewModelCreationHandle;

import app.ui.result.ResultActivity;
import app.ui.result.ResultViewModel;

import app.support.Casts;
import app.support.Provider;

import app.di.lifecycle.ViewModelFactories;

public abstract class AbstractMechanicsActivity<D, VM extends ResultViewModel<D>> extends ResultActivity<D, VM> implements Provider {
    /**
     * Written once under componentLock; volatile so a thread passing the unlocked null check sees
     * a fully built manager.
     */
    public volatile ActivityComponentManager component;
    public final Object componentLock = new Object();

    /**
     * Set before the inject call, so later context-available events skip injection.
     */
    public boolean injected = false;
    public ViewModelCreationHandle componentHolder;

    public AbstractMechanicsActivity(){
        registerLoadListener();
    }

    private void registerLoadListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    private void injectIfNeeded() {
        // componentHolder is assigned only here, so it stays null for a non-Provider application
        // and onDestroy then has nothing to clear.
        if(getApplication() instanceof Provider) {
            componentHolder = getComponent().getViewModelHandle();
            // An empty handle is filled; a handle that already holds extras keeps them.
            if (componentHolder.isEmpty()) {
                componentHolder.setCreationExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public final ActivityComponentManager getComponent() {
        if (component == null) {
            synchronized (componentLock) {
                // Rechecked inside the lock so two threads that both saw null do not each create a
                // manager.
                if (component == null) {
                    component = createComponent();
                }
            }
        }
        return component;
    }

    public ActivityComponentManager createComponent() {
        return new ActivityComponentManager(this);
    }

    public void injectActivity() {
        if (!injected) {
            injected = true;
            ((MechanicsInjector) generatedComponent()).inject((MechanicsActivity) Casts.unsafeCast(this));
        }
    }

    /**
     * Returns the component corresponding to this activity.
     */
    @Override
    public final Object generatedComponent() {
        return getComponent().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.componentHolder != null) {
            this.componentHolder.clearCreationExtras();
        }
    }
}
