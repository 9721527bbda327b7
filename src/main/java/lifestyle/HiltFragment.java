/*
 * Base fragment that gives itself a dependency component and injects the LifestyleFragment when
 * attached. The component manager is created lazily under a lock. A context wrapper from
 * FragmentComponentManager replaces the fragment's own context for getContext and for layout
 * inflation. Both onAttach overloads create the wrapper if needed and then call inject, which runs
 * once per instance. The cast in inject requires the instance to be a LifestyleFragment.
 */
package lifestyle;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import ent.core.arch.BaseFragment;
import ent.feature.lifestyle.listing.LifestyleFragment;

import app.di.managers.FragmentComponentManager;

import app.support.Provider;
import app.support.Preconditions;
import app.support.Casts;

public abstract class HiltFragment extends BaseFragment
        implements Provider {
    /**
     * volatile so the unlocked first check in componentManager sees a manager fully published by
     * another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Read from the platform context when the wrapper is first built. When true, getContext keeps
     * returning the wrapper even after the fragment's own context is gone.
     */
    public boolean contextFixDisabled;
    public boolean isInjected = false;
    public ContextWrapper componentContext;

    public HiltFragment(final int layoutResId) {
        super(layoutResId);
    }

    private void ensureComponentManager() {
        // The wrapper is built only once; later attaches reuse it, and onAttach(Activity) checks
        // that it still wraps the same activity.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixDisabled = app.di.context.ContextUtils.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null while detached unless the context fix is disabled. Otherwise it returns the
        // wrapper, creating it on first use.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        ensureComponentManager();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so this fragment's ViewModels are built through
        // ViewModelFactories.getFragmentFactory.
        return app.di.lifecycle.ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @CallSuper
    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // Runs after the platform attach, so super.getContext() is already set when the wrapper is
        // built.
        ensureComponentManager();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(
            final @Nullable Bundle savedInstanceState) {
        final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context from FragmentComponentManager.createInflaterWrapper instead of the plain inflater's context.
        return inflater.cloneInContext(FragmentComponentManager.createInflaterWrapper(inflater, this));
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check stops two threads from each creating one.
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
     * Returns the component manager to be used by {@link #componentManager()}.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * isInjected makes both onAttach overloads inject only once. The cast requires Casts.unsafeCast(this) to
     * yield a LifestyleFragment.
     */
    public void inject() {
        if (!isInjected) {
            isInjected = true;
            ((LifestyleFragmentInjector) generatedComponent()).inject((LifestyleFragment) Casts.unsafeCast(this));
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    @CallSuper
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        // Fails when the fragment is attached to a different activity than the one its existing
        // wrapper holds.
        Preconditions.checkState(
                componentContext == null
                        || FragmentComponentManager.unwrapContext(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        ensureComponentManager();
        inject();
    }
}
