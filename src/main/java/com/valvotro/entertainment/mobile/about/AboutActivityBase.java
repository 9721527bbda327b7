package com.valvotro.entertainment.mobile.about;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.ui.result.ResultFragment;
import app.ui.result.ResultViewModel;

/**
 * Dependency wiring is split across the constructor, onCreate and onDestroy; the steps below rely
 * on that order.
 */
public abstract class AboutActivityBase<D, VM extends ResultViewModel<D>> extends ResultFragment<D, VM>
        implements pp.b_2 {

    public mp.h_2 componentManager;
    public volatile mp.a_2 componentManagerInstance;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Registers the callback from the constructor, so it exists before any lifecycle method of
     * this instance runs.
     */
    public AboutActivityBase() {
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
     * When the application is not a pp.b_2, componentManager stays null, and onDestroy relies on
     * that.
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
     * Double-checked locking on a volatile field, so createComponentManager runs at most once per
     * instance, even across threads.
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
     * The flag is set before the call, so later calls do nothing, even if the first one threw.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((AboutActivityInjector) V()).inject((AboutActivity) pp.d_2.a(this));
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
        // Null when setupComponent skipped the application check.
        if (componentManager != null) {
            componentManager.a();
        }
    }
}
