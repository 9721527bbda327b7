/*
 * Base for a promo screen that injects itself from a component manager built on first use and
 * hands view model creation extras to a handle. The constructor adds a context listener that calls
 * inject. onCreate sets default extras when the application implements Provider and the handle is
 * empty, and onDestroy clears them. The default view model factory comes from ViewModelFactories,
 * given this screen and the superclass factory.
 */
package app.promos.shake;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import ent.feature.promos.impl.ShakeToWinActivity;

import app.di.managers.ViewModelCreationHandle;

public abstract class ShakeToWinBaseActivity<VM extends PromoViewModel> extends PromoBaseFragment<VM> implements app.support.Provider { public final Object lock = new Object(); public volatile app.di.managers.ActivityComponentManager componentManager;
	 public ViewModelCreationHandle injectorHolder;
    public boolean injected = false;

    public ShakeToWinBaseActivity() {
	    setupInjection();
    }

    @Override
    public final Object generatedComponent() { return getComponentManager().generatedComponent(); }

    /**
     * The volatile field plus a recheck under lock ensure that only one manager is created, even
     * with concurrent first calls.
     */
    public final app.di.managers.ActivityComponentManager getComponentManager() { if (componentManager == null) { synchronized (lock) { if (componentManager == null) { componentManager = createComponentManager(); } } } return componentManager; }

	@NonNull
	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return app.di.lifecycle.ViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
	}

    public app.di.managers.ActivityComponentManager createComponentManager() { return new app.di.managers.ActivityComponentManager(this); }

    private void setupInjection() { addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
        @Override
        public void onContextAvailable(@NonNull Context context) { ShakeToWinBaseActivity.this.inject(); } }); }

	@CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) { super.onCreate(savedInstanceState); initComponent(); } private void initComponent() { if (getApplication() instanceof app.support.Provider) { injectorHolder = getComponentManager().getViewModelHandle(); if (injectorHolder.isEmpty()) { injectorHolder.setCreationExtras(getDefaultViewModelCreationExtras()); } } }

    @CallSuper
    @Override
    public void onDestroy() { super.onDestroy(); if (injectorHolder != null) { injectorHolder.clearCreationExtras(); } }

    /**
     * The injected flag turns repeated calls into no-ops. generatedComponent() must implement
     * ShakeToWinInjector, or the cast throws.
     */
    public void inject() { if (!injected) { injected = true; ((ShakeToWinInjector) generatedComponent()).inject((ShakeToWinActivity) app.support.Casts.unsafeCast(this)); } }
}
