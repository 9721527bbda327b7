/*
 * Base activity for the bookmarks screen that injects its dependencies and prepares view model
 * creation. A context-available listener registered in the constructor calls inject(), which
 * builds the activity component through a lazily created ActivityComponentManager and passes this
 * activity to BookmarksActivityInjector. After super.onCreate, the retained
 * ViewModelCreationHandle is fetched and given default creation extras when it holds none, and
 * onDestroy clears those extras again. The default view model factory is wrapped by
 * ViewModelFactories.
 */
package app.bookmarks.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;
import app.di.lifecycle.ViewModelFactories;
import app.di.managers.ActivityComponentManager;
import app.di.managers.ViewModelCreationHandle;
import app.support.Casts;
import app.support.Provider;
import app.ui.result.AnalyticsActivity;

public abstract class BaseBookmarksActivity extends AnalyticsActivity implements Provider {

  public final Object componentManagerLock = new Object();
  public volatile ActivityComponentManager componentManager;
  public boolean injected = false;

  public ViewModelCreationHandle viewModelHandle;

  public BaseBookmarksActivity() {
    // Registering in the constructor means injection happens as soon as the activity first has a
    // context, before initViewModelHandle runs in onCreate.
    registerInjectionListener();
  }

  private void registerInjectionListener() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  private void initViewModelHandle() {
    // When the application is not a Provider this is skipped and viewModelHandle stays null, which
    // is why onDestroy checks for null.
    if (getApplication() instanceof Provider) {
      viewModelHandle = getComponentManager().getViewModelHandle();
      // Default extras are supplied only when the handle has neither extras nor a saved state handle.
      if (viewModelHandle.isEmpty()) {
        viewModelHandle.setCreationExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactories.getActivityFactory(this,
        super.getDefaultViewModelProviderFactory());
  }

  /**
   * Double-checked locking: the volatile read skips the lock once the manager exists, and the
   * second check under componentManagerLock stops two racing threads from each calling
   * createComponentManager.
   */
  public final ActivityComponentManager getComponentManager() {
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
    // injected is set before the injector runs, so any later call does nothing, including one made
    // after an injection that threw.
    if (!injected) {
      injected = true;
      ((BookmarksActivityInjector) generatedComponent())
          .inject(Casts.unsafeCast(this));
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    initViewModelHandle();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The handle lives in the retained view model and outlives this instance; clearing its extras
    // makes isEmpty true again when no saved state handle is set, so the next instance supplies
    // its own defaults in initViewModelHandle.
    if (viewModelHandle != null) {
      viewModelHandle.clearCreationExtras();
    }
  }
}
