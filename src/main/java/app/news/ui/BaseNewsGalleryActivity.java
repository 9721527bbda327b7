/*
 * Base for the news gallery activity that ties dependency injection to the activity lifecycle on
 * top of ResultActivity. A context-available callback set up by the constructor injects members
 * once, using the component from a lazily built ActivityComponentManager. onCreate seeds the
 * manager's view-model handle with default creation extras when it has none, and onDestroy clears
 * them. The default view-model factory is passed through ViewModelFactories.
 */
package app.news.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.di.managers.ActivityComponentManager;
import app.di.managers.ViewModelCreationHandle;
import app.support.Casts;
import app.support.Provider;
import app.ui.result.ResultActivity;
import app.ui.result.ResultViewModel;

import ent.feature.news.inside.NewsGalleryActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.di.lifecycle.ViewModelFactories;

public abstract class BaseNewsGalleryActivity<D, VM extends ResultViewModel<D>> extends ResultActivity<D, VM> implements 
        Provider {
    
    /**
     * Lock for the one-time creation of componentManager; paired with volatile so readers outside
     * the lock never see a half-built manager.
     */
    public final Object componentLock = new Object();
    public volatile ActivityComponentManager componentManager;
    public ViewModelCreationHandle componentHandle;
    /**
     * Flipped before the injector runs, so later calls to inject skip the body, even from a
     * subclass override that calls super.
     */
    public boolean injected = false;
    
    public BaseNewsGalleryActivity() {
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
            // Throws ClassCastException if the generated component does not implement
            // NewsGalleryActivityInjector.
            NewsGalleryActivityInjector injector = (NewsGalleryActivityInjector) generatedComponent();
            injector.injectNewsGalleryActivity((NewsGalleryActivity) Casts.unsafeCast(this));
        }
    }
    
    private void injectIfNeeded() {
        // With a non-Provider application nothing is set up, and componentHandle stays
        // null.
        if (getApplication() instanceof Provider) {
            this.componentHandle = getComponentManager().getViewModelHandle();
            // Only an empty handle gets the default extras; a handle already holding extras is
            // left as it is.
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
     * Checked once without the lock and again inside it, so concurrent first calls still create a
     * single manager.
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
    
    /**
     * Overridable hook; getComponentManager calls it at most once per activity.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }
    
    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The super factory is handed to ViewModelFactories.getActivityFactory along with this
        // activity rather than being returned directly.
        return ViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the creation extras set during onCreate.
        if (componentHandle != null) {
            componentHandle.clearCreationExtras();
        }
    }
}
