package com.valvotro.entertainment.mobile.about;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.ui.result.ResultFragment;
import app.ui.result.ResultViewModel;

/**
 * Same wiring as AboutActivityBase; only the target type in inject differs.
 */
public abstract class OssListActivityBase<D, VM extends ResultViewModel<D>> extends ResultFragment<D, VM>
        implements pp.b_2 {

    public mp.h_2 componentManager;
    public volatile mp.a_2 componentManagerInstance;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * The callback is in place before any lifecycle method runs, so inject can fire from it.
     */
    public OssListActivityBase() {
        registerInjector();
    }

    private void registerInjector() {
        J0(new i.b_2() {
            @Override
            public void a(Context context) {
                inject();
            }
        });
    }

    /**
     * Only an application implementing pp.b_2 gets a componentManager; otherwise it remains null.
     */
    private void setupComponent() {
        if (getApplication() instanceof pp.b_2) {
            componentManager = getComponentManager().b();
            if (componentManager.b()) {
                componentManager.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    /**
     * Volatile read, then a locked recheck, so only one instance is ever created and published.
     */
    public final mp.a_2 getComponentManager() {
        if (componentManagerInstance == null) {
            synchronized (componentLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
    }

    public mp.a_2 createComponentManager() {
        return new mp.a_2(this);
    }

    /**
     * Runs at most once per instance; the flag is set first, so a failure is not retried.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((OssListNavigator) V()).openOssList((OssListActivity) pp.d_2.a(this));
        }
    }

    @Override
    public final Object V() {
        return getComponentManager().V();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return lp.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupComponent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards against the path where setupComponent assigned nothing.
        if (componentManager != null) {
            componentManager.a();
        }
    }
}
