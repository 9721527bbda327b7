/*
 * Base score activity that injects its own dependencies once, as soon as a context is available,
 * using a component manager created lazily on first use. The constructor registers the listener,
 * and inject casts the generated component to ScoreInjector and hands it this activity as a
 * ScoreActivity. During onCreate, when the application is a Provider, it takes the view-model
 * handle and seeds it with default creation extras; onDestroy clears them. The default view-model
 * factory is wrapped by ViewModelFactories before view models are created.
 */
package app.games.score;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;
import app.di.lifecycle.ViewModelFactories;
import app.di.managers.ActivityComponentManager;
import app.di.managers.ViewModelCreationHandle;
import app.support.Casts;
import app.support.Provider;
import app.ui.result.ResultActivity;
import app.ui.result.ResultViewModel;

import ent.feature.games.post.ScoreActivity;

public abstract class ScoreBaseActivity<D, VM extends ResultViewModel<D>> extends ResultActivity<D, VM>
        implements Provider {
    public ViewModelCreationHandle component;

    /**
     * Volatile so the double-checked locking in getComponentManager publishes a fully built
     * manager to other threads.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Set before injecting so a second context-available callback does nothing.
     */
    public boolean injected = false;

    public ScoreBaseActivity() {
        registerInjector();
    }

    private void registerInjector() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void injectIfNeeded() {
        if (getApplication() instanceof Provider) {
            component = getComponentManager().getViewModelHandle();
            // Extras are only seeded when the handle holds none, so a handle that already has
            // extras keeps them.
            if (component.isEmpty()) {
                component.setCreationExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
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

    public void inject() {
        if (!injected) {
            injected = true;
            // Throws ClassCastException if the generated component does not implement
            // ScoreInjector.
            ScoreInjector injector = (ScoreInjector) generatedComponent();
            injector.inject((ScoreActivity) Casts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
        return ViewModelFactories.getActivityFactory(this, factory);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the application is not a Provider, since injectIfNeeded then never assigns it.
        if (component != null) {
            component.clearCreationExtras();
        }
    }
}
