/*
 * Adds dependency injection to a poll screen and passes its view model's output to the subclass.
 * The constructor registers a context-available listener that injects the activity once. The
 * component manager behind the injection is built lazily and then reused. onCreate sets, and
 * onDestroy clears, the view model creation extras held by that manager. Loaded data and errors
 * from the ResultActivity base arrive through showData and showError and go on to onDataLoaded and
 * onResult.
 */
package pollui;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;
import app.di.managers.ActivityComponentManager;
import app.di.managers.ViewModelCreationHandle;
import app.ui.result.Result;
import app.ui.result.ResultActivity;
import app.ui.result.ResultViewModel;
import app.support.Casts;
import app.support.Provider;
import app.di.lifecycle.ViewModelFactories;

import ent.feature.polls.inside.PollActivity;

/**
 * Injected base of PollActivity (same scheme as app.polls2.BasePollsActivity): results of the
 * activity's own view model reach onDataLoaded / onResult.
 */
public abstract class BaseActivity<D, VM extends ResultViewModel<D>> extends ResultActivity<D, VM> implements Provider {

  public ViewModelCreationHandle viewModelLifecycle;

  /**
   * Volatile so that the double-checked creation in getComponentManager gives other threads a
   * fully built manager.
   */
  public volatile ActivityComponentManager componentManager;
  public final Object lock = new Object();
  /**
   * Keeps injectActivity to one run, whatever the number of context callbacks.
   */
  public boolean injected = false;

  public BaseActivity() {
    setupInjection();
  }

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
    // Runs only when the application exposes a component; otherwise viewModelLifecycle stays null,
    // which onDestroy checks for.
    if (getApplication() instanceof Provider) {
      viewModelLifecycle = getComponentManager().getViewModelHandle();
      // Extras are set only when the handle holds none yet, so existing ones are kept.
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
    // Passes this activity and the default factory to ViewModelFactories, which supplies the
    // factory used for this activity's view models.
    return ViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      // The second null check under the lock stops two threads from each creating a manager.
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
    if (!injected) {
      // The flag is set before injecting, and the cast requires this activity to be a
      // PollActivity.
      injected = true;
      ((PollActivityEntryPoint) generatedComponent()).injectActivity((PollActivity) Casts.unsafeCast(this));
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

  @Override
  public void showData(D data) {
    onDataLoaded(data);
  }

  @Override
  public void showError(Result<?> result) {
    onResult(result);
  }

  public abstract void onDataLoaded(D data);

  public abstract void onResult(Result<?> result);
}
