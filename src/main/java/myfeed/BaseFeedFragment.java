/*
 * Base fragment that lazily builds a component manager, wraps its context, and injects the
 * MyFeedFragment subclass on attach. Both onAttach overloads create the context wrapper and call
 * inject, and the injected flag makes injection happen at most once. getContext returns the
 * wrapper instead of the raw context, and onGetLayoutInflater clones the inflater onto a wrapper,
 * so inflated views see the fragment's component. getComponentManager uses the same double-checked
 * locking as the activity.
 */
package myfeed;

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
import ent.feature.feed.listing.MyFeedFragment;

import app.di.context.ContextUtils;

import app.di.lifecycle.ViewModelFactories;

public abstract class BaseFeedFragment<D, VM extends ResultViewModel<D>> extends ApiFragment<D, VM> implements Provider
{
    public BaseFeedFragment(String channelUrl, String screenName, int contentLayoutId)
    {
        super(channelUrl, screenName, contentLayoutId);
    }

    private void initContext() {
        // The wrapper is made only once, around the context present at the first call; later calls
        // keep it.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Holds whether ContextUtils reports the fragment getContext fix as disabled. When it
            // is true, getContext keeps returning the wrapper even after the base context becomes
            // null.
            contextAvailable = ContextUtils.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void inject() {
        if ( !injected) {
            injected = true;

            FeedFragmentInjector fragmentInjector =
                    ( FeedFragmentInjector ) generatedComponent();
            fragmentInjector.injectFragment ( ( MyFeedFragment ) Casts.unsafeCast( this ) );
        }
    }

    @Override
    public Context getContext() {
        // With no base context and the flag false, the method returns null before any wrapper is
        // created.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory ()
    {
        return ViewModelFactories.getFragmentFactory( this, super.getDefaultViewModelProviderFactory() );
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // If a wrapper already exists, it must wrap this same activity. Attaching to a different
        // activity fails this check instead of reusing the stale wrapper, which initContext would
        // otherwise keep.
        Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.unwrapContext(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState)
    {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone carries the wrapped inflater context, so views inflated for this fragment
        // resolve the fragment-level component.
        return inflater.cloneInContext(FragmentComponentManager.createInflaterWrapper(inflater, this));
    }

    // Lazily initialize component in case it is not needed.
    public final FragmentComponentManager getComponentManager() {
        // The volatile field lets the first unsynchronized read skip the lock once the manager
        // exists; the inner check stops two threads from both creating one.
        if (componentManagerHolder == null) {
            synchronized (lock) {
                if (componentManagerHolder == null) {
                    componentManagerHolder = createComponentManager();
                }
            }
        }
        return componentManagerHolder;
    }

    public final Object lock = new Object();

    public ContextWrapper contextWrapper;
    public boolean contextAvailable;

    public volatile FragmentComponentManager componentManagerHolder;

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public boolean injected = false;
}
