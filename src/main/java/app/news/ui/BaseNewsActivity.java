/*
 * Base for the news activity that ties dependency injection to the activity lifecycle. The
 * constructor registers a context-available callback that injects members once, using the
 * component held by a lazily created ActivityComponentManager. onCreate then seeds that manager's
 * view-model handle with the default creation extras, and onDestroy clears them. The default
 * view-model factory is routed through ViewModelFactories.
 */
package app.news.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import app.colors.BaseWebActivity;
import app.di.managers.ActivityComponentManager;
import app.di.managers.ViewModelCreationHandle;
import app.support.Casts;
import app.support.Provider;
import app.ui.result.ResultViewModel;

import ent.feature.news.inside.NewsActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.di.lifecycle.ViewModelFactories;

public abstract class BaseNewsActivity<D, VM extends ResultViewModel<D>> extends BaseWebActivity<D, VM> implements 
        Provider {
    
    /**
     * Guards creation of componentManager; the volatile field lets the unlocked first check in
     * getComponentManager see a fully built manager.
     */
    public final Object componentLock = new Object();
    public volatile ActivityComponentManager componentManager;
    public ViewModelCreationHandle componentHandle;
    /**
     * Set before injecting so inject runs its body at most once per instance, even if it is called
     * again by a subclass or a repeated callback.
     */
    public boolean injected = false;
    
    public BaseNewsActivity(String viewName) {
        super(viewName);
        registerInjection();
    }
    
    private void registerInjection() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }
    
    @CallSuper
    public void inject() {
        if (!injected) {
            injected = true;
            // The component must implement NewsActivityInjector, or this cast throws
            // ClassCastException.
            NewsActivityInjector injector = (NewsActivityInjector) generatedComponent();
            injector.injectNewsActivity((NewsActivity) Casts.unsafeCast(this));
        }
    }
    
    private void injectIfNeeded() {
        // If the application is not a Provider, componentHandle stays null and onDestroy
        // skips the clear.
        if (getApplication() instanceof Provider) {
            this.componentHandle = getComponentManager().getViewModelHandle();
            // Extras are set only when the handle is empty, so an existing set is kept rather than
            // overwritten.
            if (componentHandle.isEmpty()) {
                componentHandle.setCreationExtras(getDefaultViewModelCreationExtras());
            }
        }
    }
    
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
    
    /**
     * Double-checked lazy creation: the second null check inside the lock stops two threads from
     * each building a manager.
     */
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
    
    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the platform's default factory rather than replacing it, handing it to
        // ViewModelFactories.getActivityFactory together with this activity.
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
        // This is null when the application was not a Provider.
        if (componentHandle != null) {
            componentHandle.clearCreationExtras();
        }
    }
}
