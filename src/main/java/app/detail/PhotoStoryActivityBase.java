/*
 * Base gallery-style activity that sets up dependency injection and view-model creation extras for
 * the photo story screen. The constructor registers a context-available listener that calls inject
 * once, casting the lazily built component to PhotoStoryInjector. getActivityComponent builds the
 * ActivityComponentManager once, using double-checked locking. onCreate then gets a
 * ViewModelCreationHandle from it and fills in the default creation extras if the handle is empty,
 * but only when the application is a Provider. onDestroy clears those extras.
 */
package app.detail;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.colors.AbstractGalleryActivity;
import app.di.managers.ActivityComponentManager;
import app.di.managers.ViewModelCreationHandle;
import app.support.Casts;
import app.support.Provider;
import app.ui.result.ResultViewModel;

import ent.feature.dallavio.inside.PhotoStoryActivity;

import app.di.lifecycle.ViewModelFactories;

public abstract class PhotoStoryActivityBase<D, VM extends ResultViewModel<D>> extends AbstractGalleryActivity<D, VM> implements Provider {

    /**
     * Declared volatile so the unlocked first null check in getActivityComponent sees a fully
     * built instance.
     */
    public volatile ActivityComponentManager activityComponent;
    public final Object componentLock = new Object();

    public ViewModelCreationHandle viewModelHandle;

    private void injectIfNeeded() {
        if (getApplication() instanceof Provider) {
            viewModelHandle = getActivityComponent().getViewModelHandle();
            // Extras are set only when the handle is empty, so extras that are already present are
            // not overwritten.
            if (viewModelHandle.isEmpty()) {
                viewModelHandle.setCreationExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    private void addInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    /**
     * Guards inject so that a repeated context-available callback does not inject a second time.
     */
    public boolean injected = false;

    public PhotoStoryActivityBase(String pageName) {
        super(pageName);
        addInjectionListener();
    }
    public final ActivityComponentManager getActivityComponent() {
        if (activityComponent == null) {
            synchronized (componentLock) {
                // The second check inside the lock stops two threads that both saw null from each
                // building a manager.
                if (activityComponent == null) {
                    activityComponent = createActivityComponent();
                }
            }
        }

        return activityComponent;
    }

    /**
     * Overridable hook; getActivityComponent calls it at most once per activity while holding
     * componentLock.
     */
    public ActivityComponentManager createActivityComponent() {
        return new ActivityComponentManager(this);
    }

    /**
     * generatedComponent must return a PhotoStoryInjector, and this must be a PhotoStoryActivity, or the casts
     * throw ClassCastException.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((PhotoStoryInjector) generatedComponent()).inject((PhotoStoryActivity) Casts.unsafeCast(this));
        }
    }
    @Override
    public final Object generatedComponent() {
        return getActivityComponent().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory()
    {
        // Passes this activity and the superclass default factory to ViewModelFactories, which
        // returns the factory actually used.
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
        // The handle is null when the application is not a Provider, because injectIfNeeded then
        // never assigns it.
        if (viewModelHandle != null) {
            viewModelHandle.clearCreationExtras();
        }
    }
}
