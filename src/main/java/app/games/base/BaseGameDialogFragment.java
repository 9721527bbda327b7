package app.games.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.lifecycle.ViewModelProvider;

import app.di.managers.g_2;

import app.support.b_2;
import app.support.c_2;
import app.support.d_2;

public abstract class BaseGameDialogFragment extends AppCompatDialogFragment implements b_2 {

    // Component storage
    public volatile g_2 componentManager;
    public final Object componentLock = new Object();
    public ContextWrapper contextWrapper;
    public boolean isContextReady;
    public boolean injected = false;

    @Override
    public final Object V() {
        return getComponentManager().V();
    }

    @Override
    public Context getContext() {
        // This returns null only while there is no base context and isContextReady is false. Once
        // the wrapper exists, it is returned on every later call.
        if (super.getContext() == null && !isContextReady) {
            return null;
        } else {
            initContext();
            return contextWrapper;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return lp.a_2.b(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    /**
     * Same double-checked pattern: createComponentManager runs at most once per instance.
     */
    public final g_2 getComponentManager() {
        // Standard Hilt synchronization
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public g_2 createComponentManager() {
        return new g_2(this);
    }

    private void initContext() {
        // The wrapper is built once and reused by later attaches. That is why onAttach(Activity)
        // checks it against the new activity.
        if (contextWrapper == null) {
            contextWrapper = g_2.b(super.getContext(), this);
            isContextReady = ip.a_2.a(super.getContext());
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
                || g_2.d(contextWrapper) == activity;
        c_2.d(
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
        // The returned inflater is a clone, so the one from super is left unchanged.
        return inflater.cloneInContext(
                g_2.c(inflater, this));
    }

    public void injectFragment() {
        // Both onAttach overloads call this method; the flag limits injection to the first call.
        if (!injected) {
            injected = true;
            ((HowToPlayListener) V()).accept((HowToPlayDialog) d_2.a(this));
        }
    }
}
