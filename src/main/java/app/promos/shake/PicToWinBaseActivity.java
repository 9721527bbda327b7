/*
 * Base for a promo screen that injects itself from a lazily built component manager and passes
 * view model creation extras through a handle. The constructor registers a context listener that
 * calls inject. getComponentManager builds the manager on first use. onCreate fills the handle
 * with default creation extras when the application implements Provider and the handle is empty,
 * and onDestroy clears them. The default view model factory is wrapped by ViewModelFactories,
 * which is given the superclass factory.
 */
package app.promos.shake;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import ent.feature.promos.impl.PicToWinActivity;

import app.di.managers.ViewModelCreationHandle;

public abstract class PicToWinBaseActivity<VM extends PromoViewModel> extends PromoBaseFragment<VM> implements app.support.Provider { public final Object lock = new Object(); public volatile app.di.managers.ActivityComponentManager componentManager;
	 public ViewModelCreationHandle injectorHolder;
    public boolean injected = false;

    public PicToWinBaseActivity() {
	    setupInjection();
    }

    @Override
    public final Object generatedComponent() { return getComponentManager().generatedComponent(); }

    /**
     * The volatile field lets the unlocked null check see a fully built manager. The second check
     * inside lock keeps two threads from both creating one.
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
        public void onContextAvailable(@NonNull Context context) { PicToWinBaseActivity.this.inject(); } }); }

	@CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) { super.onCreate(savedInstanceState); initComponent(); } private void initComponent() { if (getApplication() instanceof app.support.Provider) { injectorHolder = getComponentManager().getViewModelHandle(); if (injectorHolder.isEmpty()) { injectorHolder.setCreationExtras(getDefaultViewModelCreationExtras()); } } }

    @CallSuper
    @Override
    public void onDestroy() { super.onDestroy(); if (injectorHolder != null) { injectorHolder.clearCreationExtras(); } }

    /**
     * The flag keeps repeated callbacks from injecting twice. generatedComponent() must return a PicToWinComponent,
     * or the cast throws.
     */
    public void inject() { if (!injected) { injected = true; ((PicToWinComponent) generatedComponent()).inject((PicToWinActivity) app.support.Casts.unsafeCast(this)); } }
}
