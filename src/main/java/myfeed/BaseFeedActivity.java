/*
 * Base activity that builds a component manager lazily and uses it to inject the MyFeedActivity
 * subclass once a context is available. The constructor registers a context-available listener
 * that calls inject, and the injected flag makes injection happen at most once. onCreate takes the
 * manager's view model handle and seeds it with default creation extras; onDestroy clears those
 * extras.
 */
package myfeed;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.di.managers.ActivityComponentManager;
import app.di.managers.ViewModelCreationHandle;
import app.support.Casts;
import app.support.Provider;
import app.ui.result.AnalyticsActivity;

import ent.feature.feed.listing.MyFeedActivity;

import app.di.lifecycle.ViewModelFactories;

public abstract class BaseFeedActivity extends AnalyticsActivity implements Provider
{
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory ()
    {
        // Wraps the default factory, so view models created for this activity go through the
        // component's factory.
        return ViewModelFactories.getActivityFactory ( this, super.getDefaultViewModelProviderFactory() );
    }

    public ViewModelCreationHandle componentHolder;

    @Override
    public final Object generatedComponent ()
    {
        return getComponentManager().generatedComponent ();
    }

    /**
     * Double-checked locking: volatile lets the unsynchronized read see a fully built manager, and
     * the lock makes createComponentManager run only once under concurrent calls.
     */
    public final ActivityComponentManager getComponentManager()
    {
        if ( componentManager == null )
        {
            synchronized ( lock )
            {
                if ( componentManager == null )
                {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public ActivityComponentManager createComponentManager()
    {
        return new ActivityComponentManager ( this );
    }

    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    public void inject () {
        if ( !injected) {
            injected = true;

            FeedActivityInjector entryPoint =
                ( FeedActivityInjector ) generatedComponent();
            // The cast requires the concrete activity to be a MyFeedActivity.
            entryPoint.injectActivity ( ( MyFeedActivity ) Casts.unsafeCast( this ) );
        }
    }

    public boolean injected = false;

    // Injects once a context is available
    private void setupInjectionCallback() {
        // Registered in the constructor so that injection happens when the context becomes
        // available, before subclasses use injected fields.
        addOnContextAvailableListener( context -> inject() );
    }

    public BaseFeedActivity()
    {
        super();
        setupInjectionCallback();
    }

    @Override
    public void onCreate ( Bundle savedInstanceState )
    {
        super.onCreate ( savedInstanceState );
        injectIfNeeded();
    }

    @Override
    public void onDestroy ()
    {
        super.onDestroy ();
        if (componentHolder != null) {
            componentHolder.clearCreationExtras();
        }
    }

    private void injectIfNeeded() {
        // The handle is taken only when the application implements Provider. Otherwise
        // componentHolder stays null, and onDestroy skips clearing.
        if (getApplication() instanceof Provider) {
            componentHolder = getComponentManager().getViewModelHandle();
            if (componentHolder.isEmpty()) {
                // Extras are set only when the handle is empty, so any existing extras are kept.
                componentHolder.setCreationExtras(getDefaultViewModelCreationExtras());
            }
        }
    }
}
