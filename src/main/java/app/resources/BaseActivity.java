/*
 * Gives MainActivity field injection and passes view-model results to two abstract callbacks. A
 * component manager, built at most once under componentLock, supplies the generated component. The
 * context-available listener casts that component to MainActivityInjector and injects this
 * activity, guarded by the injected flag. onCreate gives the component's view-model handle the
 * default creation extras when the application is a Provider, onDestroy clears them, and showData
 * and showError forward to onDataLoaded and onLoadFailed.
 */
package app.resources;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.di.lifecycle.ViewModelFactories;
import app.di.managers.ActivityComponentManager;
import app.di.managers.ViewModelCreationHandle;
import app.support.Provider;
import app.ui.result.Result;
import app.ui.result.ResultActivity;
import app.ui.result.ResultViewModel;

import com.valvotro.entertainment.mobile.MainActivity;

/**
 * Injected base of MainActivity (the same scheme as the other injected screens): the activity
 * component injects it once a context is available, and the results of its view model reach
 * onDataLoaded and onLoadFailed.
 */
public abstract class BaseActivity<D, VM extends ResultViewModel<D>> extends ResultActivity<D, VM> implements Provider<Object> {

    /**
     * Volatile for the double-checked creation in getComponentManager, so another thread sees a
     * fully built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public ViewModelCreationHandle viewModelHandle;

    public BaseActivity() {
        // Registered in the constructor, so injection runs before any lifecycle method.
        addOnContextAvailableListener(context -> inject());
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public void inject() {
        if (!injected) {
            // Set before the injection call, so a later context callback skips injection; the
            // MainActivity cast throws ClassCastException for any other subclass.
            injected = true;
            ((MainActivityInjector) generatedComponent()).inject((MainActivity) this);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the application is not a Provider, viewModelHandle stays null, which is why onDestroy
        // checks it.
        if (getApplication() instanceof Provider) {
            viewModelHandle = getComponentManager().getViewModelHandle();
            // Extras are set only on an empty handle, so a handle that already holds extras keeps
            // them.
            if (viewModelHandle.isEmpty()) {
                viewModelHandle.setCreationExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (viewModelHandle != null) {
            viewModelHandle.clearCreationExtras();
        }
    }

    @Override
    public void showData(D data) {
        onDataLoaded(data);
    }

    @Override
    public void showError(Result<?> result) {
        onLoadFailed(result);
    }

    public abstract void onDataLoaded(D data);

    public abstract void onLoadFailed(Result<?> result);
}
