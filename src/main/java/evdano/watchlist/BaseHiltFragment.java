/*
 * Adds Hilt field injection to ApiFragment. On attach, the framework context is wrapped by
 * FragmentComponentManager, and the fragment is injected through its generated component, cast to
 * EvdaNoFragmentInjector. The component manager is built lazily under a lock and shared by
 * generatedComponent and inject. getContext, the layout inflater and the default ViewModel factory
 * all hand out wrapped versions, so lookups resolve through this fragment's component.
 */
package evdano.watchlist;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ent.core.arch.ApiFragment;
import ent.feature.evdano.listing.EvdaNoFragment;

import app.di.managers.FragmentComponentManager;

import app.ui.result.ResultViewModel;

public abstract class BaseHiltFragment<D, VM extends ResultViewModel<D>> extends ApiFragment<D, VM> implements app.support.Provider {
    /**
     * Wrapper around the host context; null before the first attach and kept afterwards, so a
     * later attach never rewraps.
     */
    public ContextWrapper hiltContext;
    /**
     * When true, getContext keeps returning the wrapper even after the base context has become
     * null.
     */
    public boolean contextInitialized;
    /**
     * Volatile so the unlocked first check in getComponentManager sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Guards inject so that both onAttach overloads together inject only once.
     */
    public boolean injectionDone = false;

    public BaseHiltFragment(String channelUrl, String screenName, int contentLayoutId) {
        super(channelUrl, screenName, contentLayoutId);
    }

    // Wraps the base context once for injection
    private void initContext() {
        if (hiltContext == null) {
            hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInitialized = app.di.context.ContextUtils.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    // Returns the wrapped context used for injection
    @Override
    public Context getContext() {
        // Before attach, or once detached without the flag, the base context is null and so is the
        // result.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        } else {
            initContext();
            return hiltContext;
        }
    }

    // Retrieves hilt components
    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return app.di.lifecycle.ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Start android execution with hilt injection
    @Override
    public void onAttach(Context context) {
        // super runs first so that super.getContext() is set before initContext wraps it; on
        // androidx this super call also reaches onAttach(Activity), which does the wrapping and
        // injection, leaving both calls below as no-ops.
        super.onAttach(context);

        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return superLayoutInflater.cloneInContext(
                FragmentComponentManager.createInflaterWrapper(superLayoutInflater, this)
        );
    }

    // Start android execution with hilt injection
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Because hiltContext is kept across attaches, a fragment reattached to a different
        // activity would keep the old wrapper, so that case fails here instead.
        app.support.Preconditions.checkState(
                hiltContext == null ||
                        FragmentComponentManager.unwrapContext(hiltContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        initContext();
        inject();
    }

    // Retrieves manager component for hilt injection
    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    // Creates manager component for hilt injection
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    // Injects this fragment once through the generated component
    public void inject() {
        if (!injectionDone) {
            injectionDone = true;
            ((EvdaNoFragmentInjector) generatedComponent()).inject((EvdaNoFragment) app.support.Casts.unsafeCast(this));
        }
    }

}
