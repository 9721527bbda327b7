/*
 * Base for a promo screen that injects itself through a component manager created on demand and
 * forwards view model creation extras via a handle. A context listener added in the constructor
 * triggers inject. onCreate stores default creation extras only when the application is a Provider
 * and the handle has none, and onDestroy clears them. getDefaultViewModelProviderFactory hands
 * this screen and the superclass factory to ViewModelFactories.
 */
package app.promos.shake;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import ent.feature.promos.impl.ScanToWinActivity;

import app.di.managers.ViewModelCreationHandle;

public abstract class ScanToWinBaseActivity<VM extends PromoViewModel> extends PromoBaseFragment<VM> implements app.support.Provider { public final Object lock = new Object(); public volatile app.di.managers.ActivityComponentManager componentManager;
	 public ViewModelCreationHandle injectorHolder;
    public boolean injected = false;

    public ScanToWinBaseActivity() {
	    setupInjection();
    }

    @Override
    public final Object generatedComponent() { return getComponentManager().generatedComponent(); }

    /**
     * Double-checked locking: volatile makes the first unlocked read safe, and rechecking under
     * lock stops a second manager from being built.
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
        public void onContextAvailable(@NonNull Context context) { ScanToWinBaseActivity.this.inject(); } }); }

	@CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) { super.onCreate(savedInstanceState); initComponent(); } private void initComponent() { if (getApplication() instanceof app.support.Provider) { injectorHolder = getComponentManager().getViewModelHandle(); if (injectorHolder.isEmpty()) { injectorHolder.setCreationExtras(getDefaultViewModelCreationExtras()); } } }

    @CallSuper
    @Override
    public void onDestroy() { super.onDestroy(); if (injectorHolder != null) { injectorHolder.clearCreationExtras(); } }

    /**
     * The injected flag makes a second callback a no-op. generatedComponent() must implement ScanToWinComponent,
     * otherwise the cast throws.
     */
    public void inject() { if (!injected) { injected = true; ((ScanToWinComponent) generatedComponent()).inject((ScanToWinActivity) app.support.Casts.unsafeCast(this)); } }
}
