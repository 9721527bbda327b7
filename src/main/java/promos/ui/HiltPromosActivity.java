/*
 * Supplies dependency injection for the promos activity. The constructor registers a context
 * listener that injects once, and the component comes from a lazily created component manager.
 * onCreate and onDestroy set and clear view-model creation extras on a handle from that manager.
 * For inject to succeed, generatedComponent must yield an ActivityInjector and the concrete
 * subclass must be a PromosActivity.
 */
package promos.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;

import ent.feature.promos.listing.PromosActivity;

import app.di.lifecycle.ViewModelFactories;

import app.di.managers.ActivityComponentManager;
import app.di.managers.ViewModelCreationHandle;

import app.ui.result.AnalyticsActivity;

import app.support.Casts;
import app.support.Provider;

public abstract class HiltPromosActivity extends AnalyticsActivity implements Provider {
  public volatile ActivityComponentManager componentManager;
  public final Object componentLock = new Object();

  public boolean injected = false;

  public ViewModelCreationHandle savedStateComponent;

  public HiltPromosActivity() {
    // Registering in the constructor ensures the listener is in place before any context becomes
    // available.
    addInjectionListener();
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Injects the activity once its context becomes available.
   */
  private void addInjectionListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initSavedState() {
    // The view-model handle is only used when the application itself implements Provider;
    // otherwise savedStateComponent stays null and onDestroy skips clearing it.
    if (getApplication() instanceof Provider) {
      savedStateComponent = getComponentManager().getViewModelHandle();
      if (savedStateComponent.isEmpty()) {
        savedStateComponent.setCreationExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final ActivityComponentManager getComponentManager() {
    // Double-checked locking: the volatile field makes the manager visible across threads, and the
    // second check under componentLock stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /** Create the {@link ActivityComponentManager} instance for this activity. */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public void inject() {
    // The flag makes repeated calls no-ops, so the component injects this activity at most once.
    if (!injected) {
      injected = true;
      ActivityInjector injector = ((ActivityInjector) generatedComponent());
      // The concrete subclass must be a PromosActivity, and generatedComponent must return an ActivityInjector.
      injector.injectActivity((PromosActivity) Casts.unsafeCast(this));
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedState();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (savedStateComponent != null) {
      savedStateComponent.clearCreationExtras();
    }
  }
}
