/*
 * Base activity that wires a dependency-injection component into the polls activity. The
 * constructor registers a context-available listener, so injection runs once a context exists.
 * injectActivity casts the lazily created component to PollsActivityEntryPoint and injects this
 * activity, and a flag makes it run only once. onCreate prepares view-model creation extras when
 * the application is a Provider, and onDestroy clears them. The default view-model factory is
 * wrapped so that view models come through the component.
 */
package app.polls2;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;
import app.di.managers.ActivityComponentManager;
import app.di.managers.ViewModelCreationHandle;
import app.ui.result.AnalyticsActivity;
import app.support.Casts;
import app.support.Provider;
import app.di.lifecycle.ViewModelFactories;

public abstract class BasePollsActivity extends AnalyticsActivity implements Provider {

  public ViewModelCreationHandle viewModelLifecycle;

  /**
   * volatile lets the unlocked first check in getComponentManager see a fully assigned manager
   * without taking the lock.
   */
  public volatile ActivityComponentManager componentManager;
  public final Object lock = new Object();
  public boolean injected = false;

  public BasePollsActivity() {
    setupInjection();
  }

  /** Injects the activity once a context is available. */
  private void setupInjection() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            injectActivity();
          }
        });
  }

  private void initComponentState() {
    // The handle is fetched only when the application is a Provider; otherwise viewModelLifecycle
    // stays null, which onDestroy checks before clearing.
    if (getApplication() instanceof Provider) {
      viewModelLifecycle = getComponentManager().getViewModelHandle();
      // Extras are set only when the handle is empty, so a handle that already holds extras keeps
      // them.
      if (viewModelLifecycle.isEmpty()) {
        viewModelLifecycle.setCreationExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /** Lazily creates the component manager with double-checked locking. */
  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public void injectActivity() {
    // The flag makes later calls do nothing, so the component injects this activity at most once.
    if (!injected) {
      injected = true;
      ((PollsActivityEntryPoint) generatedComponent()).injectActivity(Casts.unsafeCast(this));
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initComponentState();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (viewModelLifecycle != null) {
      viewModelLifecycle.clearCreationExtras();
    }
  }
}
