/*
 * Base activity whose getComponent lazily creates one ActivityComponentManager per instance. That
 * component is used both for injecting the activity as a LoaderActivity and for the view-model
 * handle. onCreate attaches default creation extras to that handle and onDestroy clears them. The
 * default ViewModel factory is the superclass one wrapped by ViewModelFactories.
 */
package app.promos;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;

import ent.feature.promos.mechanics.LoaderActivity;

import app.di.managers.ActivityComponentManager;
import app.di.managers.ViewModelCreationHandle;

import app.ui.result.ResultActivity;
import app.ui.result.ResultViewModel;

import app.support.Casts;
import app.support.Provider;

import app.di.lifecycle.ViewModelFactories;

/**
 * Adds component injection to a ResultActivity. Injection runs once, when a context becomes
 * available, through LoaderInjector.
 */
public abstract class AbstractPromoActivity<D, VM extends ResultViewModel<D>> extends ResultActivity<D, VM> implements Provider {
    /**
     * volatile makes the double-checked read in getComponent sound: a thread that sees a non-null
     * value also sees the constructed manager.
     */
    public volatile ActivityComponentManager component;
    public final Object componentLock = new Object();

    public boolean injected = false;
    public ViewModelCreationHandle componentHolder;

    /**
     * Registering in the constructor puts the listener in place before creation dispatches the
     * context-available event that triggers injection.
     */
    public AbstractPromoActivity() {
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
        if(getApplication() instanceof Provider) {
            // componentHolder is only assigned here, so it stays null when the application is not
            // a Provider.
            componentHolder = getComponent().getViewModelHandle();
            if (componentHolder.isEmpty()) {
                componentHolder.setCreationExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    /**
     * The unsynchronized check keeps later calls lock-free, and the second check inside
     * componentLock ensures only one manager is created.
     */
    public final ActivityComponentManager getComponent() {
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = createComponent();
                }
            }
        }
        return component;
    }

    /**
     * Overridable hook; getComponent calls it at most once per activity.
     */
    public ActivityComponentManager createComponent() {
        return new ActivityComponentManager(this);
    }

    public void injectActivity() {
        if (!injected) {
            injected = true;
            ((LoaderInjector) generatedComponent()).inject((LoaderActivity) Casts.unsafeCast(this));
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
