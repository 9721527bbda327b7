/*
 * Supplies dependency injection and view model creation extras to an activity base built on
 * PromoBaseFragment. The constructor registers a context-available listener that injects the
 * instance once, through the component returned by generatedComponent. That component comes from a
 * manager that getComponentManager builds lazily with double-checked locking. In onCreate, when
 * the application implements Provider, the manager's view model handle is fetched and given
 * creation extras if it is empty, and onDestroy clears them. getDefaultViewModelProviderFactory
 * wraps the superclass factory through ViewModelFactories.
 */
package app.promos.shake;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import app.support.Casts;
import app.support.Provider;

import androidx.activity.contextaware.OnContextAvailableListener;

import ent.feature.promos.impl.AnswerToWinActivity;

import app.di.lifecycle.ViewModelFactories;

import app.di.managers.ActivityComponentManager;
import app.di.managers.ViewModelCreationHandle;

public abstract class AnswerToWinBaseActivity<VM extends PromoViewModel> extends PromoBaseFragment<VM> implements Provider {
    public ViewModelCreationHandle lifecycleComponent;
    /**
     * Volatile so that a thread passing the unlocked null check sees a fully built manager; it is
     * only ever assigned while componentLock is held.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Makes injectActivity a one-shot per instance, even if the context listener fires more than
     * once.
     */
    public boolean injected = false;

    @NonNull
    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating a manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Overridable hook, called from getComponentManager only while no manager is stored yet.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public AnswerToWinBaseActivity() {
        // Registering in the constructor means injection runs as soon as the context is available,
        // ahead of subclass onCreate code.
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        // Injects the activity as soon as a context is available
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(@NonNull Context context) {
                injectActivity();
            }
        });
    }

    public void injectActivity() {
        if (!injected) {
            // The flag is set before the inject call, so a repeated or re-entrant call returns
            // without injecting again.
            injected = true;
            // generatedComponent must return an AnswerToWinComponent and this must be an AnswerToWinActivity,
            // otherwise the cast throws.
            AnswerToWinComponent answerToWinComponent = (AnswerToWinComponent) generatedComponent();
            answerToWinComponent.inject((AnswerToWinActivity) Casts.unsafeCast(this));
        }
    }

    // Wraps the default ViewModel factory with the component's factory.
    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    private void injectWhenReady() {
        if (getApplication() instanceof Provider) {
            // Stays null when the application is not a Provider, which is why onDestroy checks it
            // before clearing.
            lifecycleComponent = getComponentManager().getViewModelHandle();
            // Extras are supplied only to an empty handle, so extras it already holds are not
            // replaced.
            if (lifecycleComponent.isEmpty()) {
                lifecycleComponent.setCreationExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @CallSuper
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectWhenReady();
    }

    @CallSuper
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (lifecycleComponent != null) {
            lifecycleComponent.clearCreationExtras();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Delegates to the lazily built manager, so the first call here creates it if nothing else
        // has.
        return getComponentManager().generatedComponent();
    }

}
