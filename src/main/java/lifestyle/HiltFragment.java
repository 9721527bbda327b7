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

import app.di.managers.g_2;

import app.support.b_2;
import app.support.c_2;
import app.support.d_2;

/**
 * Base fragment that builds its component on first attach and injects the fragment as a
 * LifestyleFragment once.
 */
public abstract class HiltFragment extends BaseFragment
        implements b_2 {
    public volatile g_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected;
    public boolean isInjected = false;
    public ContextWrapper componentContext;

    public HiltFragment(final int layoutResId) {
        super(layoutResId);
    }

    /**
     * Builds componentContext on the first call only; later calls keep the existing wrapper.
     */
    private void ensureComponentManager() {
        if (componentContext == null) {
            componentContext = g_2.b(super.getContext(), this);
            injected = ip.a_2.a(super.getContext());
        }
    }

    @Override
    public final Object V() {
        return componentManager().V();
    }

    @Override
    public Context getContext() {
        // With no host context and the flag unset, returns null instead of building a wrapper
        // around a null context.
        if (super.getContext() == null && !injected) {
            return null;
        }
        ensureComponentManager();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return lp.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @CallSuper
    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        ensureComponentManager();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(
            final @Nullable Bundle savedInstanceState) {
        final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context from g_2.c instead of the plain inflater's context.
        return inflater.cloneInContext(g_2.c(inflater, this));
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked read see a fully built manager,
     * and the lock ensures createComponentManager runs at most once.
     */
    public final g_2 componentManager() {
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
    public g_2 createComponentManager() {
        return new g_2(this);
    }

    /**
     * isInjected makes both onAttach overloads inject only once. The cast requires d_2.a(this) to
     * yield a LifestyleFragment.
     */
    public void inject() {
        if (!isInjected) {
            isInjected = true;
            ((LifestyleFragmentInjector) V()).inject((LifestyleFragment) d_2.a(this));
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    @CallSuper
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        // A fragment may attach only to the activity its component was first built for; attaching
        // to a different one fails this check.
        final ContextWrapper wrappedActivity = componentContext;
        c_2.d(
                wrappedActivity == null
                        || g_2.d(wrappedActivity) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        ensureComponentManager();
        inject();
    }
}
