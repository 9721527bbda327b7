/*
 * Base fragment for the bookmarks listing that injects its dependencies and hands out a context
 * tied to itself. On attach it lazily wraps the host context in a FragmentContextWrapper, and
 * inject() then builds the fragment component through a lazily created FragmentComponentManager
 * and passes this fragment to BookmarksFragmentInjector. getContext() and the layout inflater both
 * expose such wrappers, so views and code using them are bound to this fragment. The default view
 * model factory is wrapped by ViewModelFactories.
 */
package app.bookmarks.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.context.ContextUtils;
import app.di.lifecycle.ViewModelFactories;
import app.di.managers.FragmentComponentManager;
import app.support.Casts;
import app.support.Preconditions;
import app.support.Provider;

import ent.core.arch.BaseFragment;

public abstract class BaseBookmarksFragment extends BaseFragment implements Provider {
    public ContextWrapper contextWrapper;
    public boolean appContextReady;

    // The lazily created component manager. This should always be accessed through
    // #componentManager().
    public volatile FragmentComponentManager componentManager;

    /**
     * Guards the one-time creation of the manager in componentManager().
     */
    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    /**
     * The wrapper is made once from the context seen at that moment and then kept, which is why
     * onAttach(Activity) checks that an existing wrapper still unwraps to the activity being
     * attached.
     */
    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            appContextReady = ContextUtils.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    // Lazily creates the component manager.
    public final FragmentComponentManager componentManager() {
        // Same double-checked locking as the activity base class, so createComponentManager runs
        // at most once per fragment.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public void inject() {
        // Because of the injected flag, reaching inject() from both onAttach overloads or from
        // repeated attaches injects only once; the flag stays set even if the injector throws.
        if (!injected) {
            injected = true;
            ((BookmarksFragmentInjector) generatedComponent())
                    .inject(Casts.unsafeCast(this));
        }
    }

    public BaseBookmarksFragment(String channelUrl, String screenName, int contentLayoutId) {
        super(channelUrl, screenName, contentLayoutId);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // If the context wrapper already exists, it must wrap the activity being attached.
        // A wrapper left from an earlier attach must unwrap to this same activity; otherwise this
        // throws.
        Preconditions.checkState(contextWrapper == null
                        || FragmentComponentManager.unwrapContext(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");

        ensureContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        ensureContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // The returned inflater is bound to a context wrapper tied to this fragment.
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning into a FragmentContextWrapper makes every view inflated through the returned
        // inflater get that wrapper as its context.
        return inflater
                .cloneInContext(
                        FragmentComponentManager.createInflaterWrapper(inflater, this));
    }

    @Override
    public Context getContext() {
        // Trace: before attach, super.getContext() is null and appContextReady is still false, so
        // null is returned. Once a wrapper exists and appContextReady came out true, a null base
        // context no longer short-circuits and the existing wrapper is returned.
        if (super.getContext() == null && !appContextReady) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories
                .getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
