/*
 * Fragment base that wraps the host context, lazily builds one component manager, and injects the
 * fragment once on attach. Both onAttach overloads run initComponent and then injectIfNeeded after
 * the superclass call, so the wrapper exists before injection. getContext and the layout inflater
 * then hand out wrapped contexts. The component manager is created under double-checked locking
 * and supplies generatedComponent, which is cast to MoreFragmentInjector for injection.
 */
package app.home;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.valvotro.entertainment.mobile.home.MoreFragment;

import app.di.context.ContextUtils;

import ent.core.arch.ApiFragment;

import app.di.lifecycle.ViewModelFactories;

import app.di.managers.FragmentComponentManager;

import app.support.Provider;
import app.support.Preconditions;
import app.support.Casts;

import app.ui.result.ResultViewModel;

public abstract class HiltFragmentBase<D,VM extends ResultViewModel<D>> extends ApiFragment<D,VM> implements Provider {
    /**
     * Built once by initComponent from the base context and reused after that; it stays null until
     * initComponent first runs.
     */
    public ContextWrapper contextWrapper;

    // Lets getContext() still hand out the wrapper when the base context is already gone.
    public boolean contextInjected;

    /**
     * Volatile so the unlocked null check in getComponentManager sees a fully published instance.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltFragmentBase(String channelUrl, String screenName, int contentLayoutId) {
        super(channelUrl, screenName, contentLayoutId);
    }

    public final void initComponent() {
        // Only the first call builds the wrapper and reads the flag; later calls leave both
        // unchanged, even if the base context has changed.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = ContextUtils.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void injectIfNeeded() {
        // Guard against ever calling inject() more than once.
        if (!injected) {
            // Set before inject runs, so a re-entrant call made during injection does nothing.
            injected = true;
            ((MoreFragmentInjector) generatedComponent()).inject((MoreFragment) Casts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null only when there is no base context and the flag is false; in every other
        // case it ensures the wrapper exists and returns it.
        if (super.getContext() == null && !contextInjected) {
            return null;
        } else {
            initComponent();
            return contextWrapper;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponent();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned so that views inflated by this fragment get the context from
        // FragmentComponentManager.createInflaterWrapper, not the raw base context.
        return inflater.cloneInContext(FragmentComponentManager.createInflaterWrapper(inflater, this));
    }

    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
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
        // A repeat attach is allowed only with the same activity the wrapper was built around; a
        // different activity fails the state check.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.unwrapContext(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponent();
        injectIfNeeded();
    }

}
