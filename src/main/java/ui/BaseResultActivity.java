/*
 * Dependency-injection base for result screens. A listener registered in the constructor calls
 * inject once a context exists, and inject casts the component manager's generated component to
 * BaseResultActivityInjector. The same manager supplies the view-model handle: onCreate fills that
 * handle with creation extras and onDestroy clears them. The default view-model factory is wrapped
 * by ViewModelFactories around the factory the superclass would have used.
 */
package ui;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.ui.result.ResultActivity;
import app.ui.result.ResultViewModel;

/**
 * Injecting base of the artist screens: the activity component injects the screen once its
 * context is available and makes the view model (the second type argument of the screen's
 * direct superclass) through its view-model factory.
 */
public abstract class BaseResultActivity<D, VM extends ResultViewModel<D>>
    extends ResultActivity<D, VM>
    implements app.support.Provider {
  public final Object componentLock = new Object();
  public app.di.managers.ViewModelCreationHandle componentHolder;
  public volatile app.di.managers.ActivityComponentManager activityComponent;
  public boolean injected = false;

  public BaseResultActivity() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * Double-checked creation: the volatile field and the re-check under componentLock ensure that
   * racing callers still get a single manager.
   */
  public final app.di.managers.ActivityComponentManager getComponentManager() {
    if (activityComponent == null) {
      synchronized (componentLock) {
        if (activityComponent == null) {
          activityComponent = new app.di.managers.ActivityComponentManager(this);
        }
      }
    }
    return activityComponent;
  }

  public void inject() {
    // Makes repeated calls harmless. The flag is set before the injector runs, so an injection
    // that throws is not tried again.
    if (injected) {
      return;
    }
    injected = true;
    ((BaseResultActivityInjector) generatedComponent()).inject(this);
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
    // The handle is taken only when the application provides components; otherwise componentHolder
    // stays null, and onDestroy checks for that.
    if (getApplication() instanceof app.support.Provider) {
      componentHolder = getComponentManager().getViewModelHandle();
      // Extras are set only when the handle reports itself empty, so anything it already holds is
      // left as it is.
      if (componentHolder.isEmpty()) {
        componentHolder.setCreationExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (componentHolder != null) {
      componentHolder.clearCreationExtras();
    }
  }
}
