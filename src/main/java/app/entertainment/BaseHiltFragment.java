/*
 * Hilt-style base for the entertainment fragment: it builds a FragmentComponentManager lazily,
 * wraps the host context and the layout inflater through it, and injects the fragment once on
 * attach by casting the generated component to EntertainmentFragmentInjector. The wrapper is
 * created from super.getContext(), so it can only be built once a host context exists, which
 * onAttach ensures before injecting. The default ViewModel factory is passed through
 * ViewModelFactories together with this fragment.
 */
package app.entertainment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.context.ContextUtils;
import app.di.lifecycle.ViewModelFactories;
import app.di.managers.FragmentComponentManager;

import ent.core.arch.BaseFragment;
import ent.feature.entertainment.listing.EntertainmentFragment;

import app.support.Casts;
import app.support.Preconditions;
import app.support.Provider;

public abstract class BaseHiltFragment extends BaseFragment implements Provider<Object> {


    /**
     * Wrapper around the host context, built once by ensureContextWrapper and returned by
     * getContext.
     */
    public ContextWrapper contextWrapper;
    public boolean contextReady;
    /**
     * Volatile so the double-checked lock in componentManager() hands other threads a fully built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public BaseHiltFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * The wrapper is created only once. contextReady is read from ContextUtils at that
     * same moment.
     */
    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = ContextUtils.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Null is returned only when there is no host context and contextReady is false; otherwise
        // the cached wrapper is returned, built here if needed.
        if (super.getContext() == null && !contextReady) {
            return null;
        }

        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        // super.onAttach runs first so super.getContext() is non-null when ensureContextWrapper
        // builds the wrapper from it.
        super.onAttach(context);

        ensureContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone carries a context from createInflaterWrapper, so views inflated for this
        // fragment see the wrapped context instead of the plain host one.
        return inflater
                .cloneInContext(FragmentComponentManager.createInflaterWrapper(inflater, this));
    }

    public final FragmentComponentManager componentManager() {
        // The unlocked check avoids synchronising on every call, and the second check inside the
        // lock stops two threads from both creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Overridable hook; componentManager() calls it at most once per fragment.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // An existing wrapper must unwrap to this same activity, because the wrapper is never
        // rebuilt; attaching to a different activity throws IllegalStateException.
        Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.unwrapContext(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");

        ensureContextWrapper();
        inject();
    }

    /**
     * The flag lets the two onAttach overloads inject only once. The cast assumes generatedComponent yields an
     * EntertainmentFragmentInjector.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((EntertainmentFragmentInjector) generatedComponent()).injectFragment(
                    Casts.unsafeCast(this));
        }
    }

}
