/*
 * Injects a dialog fragment once through a lazily built component and hands out a wrapped context
 * in place of the real one. getContext returns the wrapper that initContext builds from the real
 * context, or null when nothing is attached and isContextReady is false. Both onAttach overloads
 * build the wrapper and then inject. The Activity overload first fails if an existing wrapper
 * unwraps to a different activity. Layout inflaters are cloned onto a wrapper built from the
 * inflater and this fragment, so inflated views get that context.
 */
package app.games.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.lifecycle.ViewModelProvider;

import app.di.managers.FragmentComponentManager;

import app.support.Provider;
import app.support.Preconditions;
import app.support.Casts;

public abstract class BaseGameDialogFragment extends AppCompatDialogFragment implements Provider {

    // Component storage
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ContextWrapper contextWrapper;
    public boolean isContextReady;
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // If isContextReady was set true, the existing wrapper is returned even after the real
        // context becomes null.
        if (super.getContext() == null && !isContextReady) {
            return null;
        } else {
            initContext();
            return contextWrapper;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return app.di.lifecycle.ViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager getComponentManager() {
        // Standard Hilt synchronization
        if (componentManager == null) {
            synchronized (componentLock) {
                // Second null check: another thread may have created the manager while this one
                // waited for componentLock.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    private void initContext() {
        // The wrapper and isContextReady are computed only from the first context seen; later
        // calls reuse both unchanged.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            isContextReady = app.di.context.ContextUtils.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        // Inject dependencies
        injectFragment();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Validate context state
        boolean contextValid = contextWrapper == null
                || FragmentComponentManager.unwrapContext(contextWrapper) == activity;
        Preconditions.checkState(
                contextValid,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContext();
        // Inject dependencies
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone uses a context from createInflaterWrapper, built from the original inflater
        // and this fragment, in place of the inflater's own.
        return inflater.cloneInContext(
                FragmentComponentManager.createInflaterWrapper(inflater, this));
    }

    public void injectFragment() {
        if (!injected) {
            // Both onAttach overloads call here and can run for the same attach, so setting the
            // flag first means the inject call happens only once.
            injected = true;
            ((HowToPlayDialogInjector) generatedComponent()).inject((HowToPlayDialog) Casts.unsafeCast(this));
        }
    }
}
