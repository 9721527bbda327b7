/*
 * Base for result activities that injects itself through a lazily created component manager. The
 * constructor registers a context-available listener that calls inject once. generatedComponent
 * creates the manager on first use under a lock. onCreate then passes the default ViewModel
 * creation extras to the manager's holder, and onDestroy clears them. The ViewModel factory is
 * wrapped by ViewModelFactories.getActivityFactory.
 */
package app.polls.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.ui.result.ResultActivity;
import app.ui.result.ResultViewModel;

import ent.feature.polls.post.ResultsActivity;

public abstract class PollsBaseActivity<D, VM extends ResultViewModel<D>>
    extends ResultActivity<D, VM>
    implements app.support.Provider {
  public final Object componentLock = new Object();
  public app.di.managers.ViewModelCreationHandle componentHolder;
  /**
   * Volatile so the double-checked lazy creation in getComponentManager publishes a fully built
   * manager to other threads.
   */
  public volatile app.di.managers.ActivityComponentManager activityComponent;
  /**
   * Guards inject, so a second context-available callback does not inject again.
   */
  public boolean injected = false;

  public PollsBaseActivity() {
    // Registered in the constructor so injection runs inside super.onCreate, before setupInjection
    // and before subclass code uses injected fields.
    registerInjector();
  }

  private void registerInjector() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void setupInjection() {
    // Without an application of type app.support.Provider, componentHolder is never assigned and setup stops
    // here.
    if (!(getApplication() instanceof app.support.Provider)) {
      return;
    }
    componentHolder = getComponentManager().getViewModelHandle();
    // A holder that already has content is left alone. Creation extras are set only on an empty
    // holder.
    if (!componentHolder.isEmpty()) {
      return;
    }
    componentHolder.setCreationExtras(getDefaultViewModelCreationExtras());
  }

  public final app.di.managers.ActivityComponentManager getComponentManager() {
    if (activityComponent == null) {
      synchronized (componentLock) {
        if (activityComponent == null) {
          activityComponent = createComponentManager();
        }
      }
    }
    return activityComponent;
  }

  public app.di.managers.ActivityComponentManager createComponentManager() {
    return new app.di.managers.ActivityComponentManager(this);
  }

  public void inject() {
    if (injected) {
      return;
    }
    injected = true;
    ((ResultsActivityInjector) generatedComponent()).inject((ResultsActivity) app.support.Casts.unsafeCast(this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return app.di.lifecycle.ViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setupInjection();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // componentHolder stays null when setupInjection returned early, so there are no extras to
    // clear.
    if (componentHolder != null) {
      componentHolder.clearCreationExtras();
    }
  }
}
