/*
 * Base activity that injects ContinueWatchingActivity from an activity component and routes
 * view-model creation through that component. The constructor registers a context-available
 * listener, so inject() runs while super.onCreate dispatches that event, before this class's
 * onCreate calls injectComponent. inject() creates the ActivityComponentManager lazily, casts its
 * generated component to ContinueWatchingEntryPoint and injects once. injectComponent stores the
 * default creation extras when the handle is empty, and onDestroy clears them.
 */
package app.episodes;

import android.content.Context;
import android.os.Bundle;

import app.ui.result.AnalyticsActivity;

import ent.feature.evdano.inside.ContinueWatchingActivity;

import app.di.managers.ViewModelCreationHandle;

public abstract class InjectableContinueWatchingActivity extends AnalyticsActivity implements app.support.Provider {

    /**
     * Volatile so that the double-checked creation in getComponentContext publishes a fully built
     * manager to other threads.
     */
    public volatile app.di.managers.ActivityComponentManager componentContextHolder;
    public final Object componentLock = new Object();

    public ViewModelCreationHandle componentManager;

    /**
     * Set before injecting, so a second context-available event or a direct call does nothing.
     */
    public boolean injected = false;

    public InjectableContinueWatchingActivity() {
        setupInjection();
    }

    private void setupInjection() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void injectComponent() {
        if (getApplication() instanceof app.support.Provider) {
            componentManager = getComponentContext().getViewModelHandle();
            // Extras the handle already holds are kept rather than replaced.
            if (componentManager.isEmpty()) {
                componentManager.setCreationExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the framework default factory in one from ViewModelFactories for this activity.
        return app.di.lifecycle.ViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final app.di.managers.ActivityComponentManager getComponentContext() {
        // Unsynchronized fast path; the second check under componentLock stops two threads from
        // each creating a manager.
        if (componentContextHolder == null) {
            synchronized (componentLock) {
                if (componentContextHolder == null) {
                    componentContextHolder = createComponentContext();
                }
            }
        }
        return componentContextHolder;
    }

    @Override
    public final Object generatedComponent() { //Accesses the activity component through the component context
        return getComponentContext().generatedComponent();
    }


    public app.di.managers.ActivityComponentManager createComponentContext() {
        return new app.di.managers.ActivityComponentManager(this);
    }

    public void inject() {
        if (!injected) {
            injected = true;
            // This cast holds only if the component returned by generatedComponent() implements
            // ContinueWatchingEntryPoint.
            ContinueWatchingEntryPoint entryPoint = (ContinueWatchingEntryPoint) generatedComponent();
            entryPoint.inject((ContinueWatchingActivity) app.support.Casts.unsafeCast(this));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectComponent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // componentManager stays null when the application is not a app.support.Provider, so it must be checked.
        if (componentManager != null) {
            componentManager.clearCreationExtras();
        }
    }

}
