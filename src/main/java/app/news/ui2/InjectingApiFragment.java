/*
 * A base fragment that gives its view models, inflater and context access to a dependency
 * component. On attach it wraps the host context through FragmentComponentManager and then injects
 * itself once, via generatedComponent. generatedComponent builds the component manager lazily
 * under a lock. getContext and the layout inflater both hand out the wrapped context, so code in
 * the fragment sees the component-aware context rather than the raw host.
 */
package app.news.ui2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.managers.FragmentComponentManager;
import app.support.Casts;
import app.support.Preconditions;
import app.support.Provider;
import app.ui.result.ResultViewModel;

import ent.core.arch.ApiFragment;
import ent.feature.news.listing.NewsFragment;

import app.di.context.ContextUtils;
import app.di.lifecycle.ViewModelFactories;

public abstract class InjectingApiFragment<D, VM extends ResultViewModel<D>> extends ApiFragment<D, VM> implements Provider {

    public ContextWrapper wrappedContext;
    public boolean contextInjected;
    /**
     * This field is volatile so the double-checked read in getComponentManager sees a fully built
     * manager without taking the lock.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public InjectingApiFragment(String channelUrl, String screenName, int contentLayoutId) {
        super(channelUrl, screenName, contentLayoutId);
    }

    private void initContext() {
        // The wrapper is built only once. Later calls keep the first wrapper, even if the host
        // context changes.
        if (this.wrappedContext == null) {
            this.wrappedContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = ContextUtils.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Injects the fragment's dependencies only on the first attach.
    public void injectIfNeeded() {
        // The flag is set before injection starts, so a nested or repeated attach cannot inject
        // twice. The component must implement NewsFragmentInjector and this object must be a
        // NewsFragment, or a ClassCastException is thrown.
        if (!this.injected) {
            this.injected = true;
            ((NewsFragmentInjector) generatedComponent()).injectNewsFragment((NewsFragment) Casts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // With no host context and contextInjected false, this returns null. Otherwise it builds
        // the wrapper if needed and returns it.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        initContext();
        return this.wrappedContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass default factory is wrapped by ViewModelFactories, so view models created
        // here go through that factory.
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned with the wrapper context, so views inflated by this fragment see
        // the wrapped context.
        return inflater.cloneInContext(FragmentComponentManager.createInflaterWrapper(inflater, this));
    }

    // Lazily creates the component manager with double-checked locking.
    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Attaching again to a different activity than the one already wrapped fails this check
        // with the given message.
        Preconditions.checkState(wrappedContext == null || FragmentComponentManager.unwrapContext(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectIfNeeded();
    }
}
