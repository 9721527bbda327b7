/*
 * Base activity that injects dependencies into its SetupActivity subclass as soon as a context is
 * available, and routes ViewModel creation through the DI layer. The component manager is created
 * once, lazily, and supplies both the component used for injection and the ViewModel handle. In
 * onCreate the handle receives default creation extras if it is empty, and onDestroy clears them.
 */
package app.setup;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.di.managers.ActivityComponentManager;
import app.di.managers.ViewModelCreationHandle;
import app.support.Casts;
import app.support.Provider;
import app.ui.result.ResultActivity;
import app.ui.result.ResultViewModel;

import ent.feature.feed.setup.SetupActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.di.lifecycle.ViewModelFactories;

public abstract class BaseSetupActivity<D, VM extends ResultViewModel<D>> extends ResultActivity<D, VM> implements Provider
{
    public final Object lock = new Object();
    /**
     * Volatile together with lock gives double-checked creation in getComponentManager, so
     * concurrent callers all get one instance.
     */
    public volatile ActivityComponentManager componentManager;
    public ViewModelCreationHandle componentHolder;
    /**
     * Guards injectActivity so that injection happens at most once per instance.
     */
    public boolean injected = false;


    public BaseSetupActivity()
    {
        initInjection();
    }

    private void initInjection()
    {
        addOnContextAvailableListener(new OnContextAvailableListener()
        {
            @Override
            public void onContextAvailable(Context context)
            {
                injectActivity();
            }
        });
    }

    private void injectIfNeeded()
    {
        // The handle is set up only when the application implements Provider; otherwise
        // componentHolder stays null, which is why onDestroy checks it.
        if (getApplication() instanceof Provider)
        {
            ActivityComponentManager component = getComponentManager();
            this.componentHolder = component.getViewModelHandle();

            if (this.componentHolder.isEmpty())
            {
                this.componentHolder.setCreationExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public final ActivityComponentManager getComponentManager()
    {
        if (componentManager == null)
        {
            synchronized (lock)
            {
                if (componentManager == null)
                {
                    componentManager = createComponentManager();
                }
            }
        }

        return componentManager;
    }

    public ActivityComponentManager createComponentManager()
    {
        return new ActivityComponentManager(this);
    }


    public void injectActivity()
    {
        if (!injected)
        {
            injected = true;
            // Requires the component to implement SetupInjector and the runtime class to be
            // SetupActivity; otherwise the explicit casts throw ClassCastException.
            SetupInjector injector = (SetupInjector) this.generatedComponent();
            injector.inject((SetupActivity) Casts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent()
    {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory()
    {
        // Passes the default factory to ViewModelFactories.getActivityFactory, and the factory it
        // returns is the one actually used.
        return ViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }


    @Override
    public void onDestroy()
    {
        super.onDestroy();

        if (componentHolder != null)
        {
            componentHolder.clearCreationExtras();
        }
    }


}
