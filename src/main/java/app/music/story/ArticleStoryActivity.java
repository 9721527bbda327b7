/*
 * Base activity that wires dependency injection into MusicArticleActivity. Injection runs once,
 * from a context-available listener registered in the constructor, through a component that
 * getComponent builds lazily. In onCreate the component's view-model handle gets default creation
 * extras when the application provides components, and onDestroy clears them.
 */
package app.music.story;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import ent.feature.music.inside.story.MusicArticleActivity;

import app.colors.BaseWebActivity;
import app.ui.result.ResultViewModel;

public abstract class ArticleStoryActivity<D, VM extends ResultViewModel<D>> extends BaseWebActivity<D, VM> implements app.support.Provider {

  /**
   * Guards component creation in getComponent; because component is volatile, the unlocked first
   * check sees only a finished instance.
   */
  public final Object lock = new Object();
  public volatile app.di.managers.ActivityComponentManager component;
  public app.di.managers.ViewModelCreationHandle injector;
  /**
   * Stops a second context-available callback from injecting again.
   */
  public boolean injected = false;

  public ArticleStoryActivity(String loggingName) {
    super(loggingName);
    registerInjectionCallback();
  }

  private void registerInjectionCallback() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  /**
   * Injection only happens when the application implements app.support.Provider. Otherwise the injector stays
   * null, which is why onDestroy checks it.
   */
  private void injectIfNeeded() {
    Application application = getApplication();
    if (application instanceof app.support.Provider) {
      injector = getComponent().getViewModelHandle();
      // Extras are set only on an empty handle, so an existing set is not overwritten.
      if (injector.isEmpty()) {
        injector.setCreationExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  public final app.di.managers.ActivityComponentManager getComponent() {
    // Double-checked: the second null test under the lock keeps two threads from each creating a
    // component.
    if (component == null) {
      synchronized (lock) {
        if (component == null) {
          component = createComponent();
        }
      }
    }
    return component;
  }

  public app.di.managers.ActivityComponentManager createComponent() {
    return new app.di.managers.ActivityComponentManager(this);
  }

  public void injectActivity() {
    if (!injected) {
      injected = true;
      // Throws ClassCastException if the generated component does not implement
      // ArticleStoryComponent.
      ArticleStoryComponent component = (ArticleStoryComponent) generatedComponent();
      component.inject((MusicArticleActivity) app.support.Casts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponent().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the inherited default factory to ViewModelFactories.getActivityFactory, whose result
    // becomes this activity's factory.
    return app.di.lifecycle.ViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    injectIfNeeded();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (injector != null) {
      injector.clearCreationExtras();
    }
  }

}
