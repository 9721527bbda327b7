package app.games.base;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.ui.result.AnalyticsActivity;

import ent.feature.games.LeaderboardActivity;

import app.di.managers.ViewModelCreationHandle;

/**
 * Hilt base class of {@link LeaderboardActivity}: lazily creates the component manager and injects
 * the activity once a context is available.
 */
public abstract class HiltBaseActivity extends AnalyticsActivity implements app.support.Provider {

  /**
   * Volatile so that a thread reading a non-null manager outside the lock also sees it fully
   * constructed.
   */
  public volatile app.di.managers.ActivityComponentManager componentManager;
  public final Object componentLock = new Object();

  /**
   * A plain flag with no lock, so injectOnce runs its body once only when it is called from one
   * thread.
   */
  public boolean injected = false;

  public ViewModelCreationHandle savedStateHolder;

  public HiltBaseActivity() {
    registerInjector();
  }

  /** Injects the activity as soon as its context is available. */
  private void registerInjector() {
    addOnContextAvailableListener(
        new androidx.activity.contextaware.OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            injectOnce();
          }
        });
  }

  private void injectIfNeeded() {
    // Only done when the application itself holds a generated component.
    if (getApplication() instanceof app.support.Provider) {
      // Stays null when the application is not a app.support.Provider, which is why onDestroy checks for null.
      savedStateHolder = getComponentManager().getViewModelHandle();

      // Hands the default creation extras to the holder.
      if (savedStateHolder.isEmpty()) {
        savedStateHolder.setCreationExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  /** Returns the generated component. */
  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return app.di.lifecycle.ViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /** Returns the component manager, creating it on first use. */
  public final app.di.managers.ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // The second check stops two threads that both saw null from creating two managers.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /** Creates the component manager for this activity. */
  public app.di.managers.ActivityComponentManager createComponentManager() {
    // Called at most once per instance, under componentLock, by getComponentManager.
    return new app.di.managers.ActivityComponentManager(this);
  }

  /** Injects this activity once. */
  public void injectOnce() {
    if (!injected) {
      // Set before the cast, so if the cast throws, later calls do not retry.
      injected = true;
      ((LeaderboardActivityInjector) generatedComponent()).inject((LeaderboardActivity) app.support.Casts.unsafeCast(this));
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    injectIfNeeded();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    // Clear the pending creation extras
    if (savedStateHolder != null) {
      savedStateHolder.clearCreationExtras();
    }
  }
}
