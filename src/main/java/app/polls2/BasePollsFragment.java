/*
 * Base fragment that injects dependencies into the polls fragment and swaps in a wrapped context.
 * Either onAttach overload builds a component context wrapper around the host context and then
 * injects once, with the injected flag as the guard. getContext and the layout inflater both
 * return wrapped versions, so views and lookups resolve through the component. The generic
 * parameters pass straight to ApiFragment, with the view model bound to a ResultViewModel of D.
 */
package app.polls2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.context.ContextUtils;
import ent.core.arch.ApiFragment;
import app.di.managers.FragmentComponentManager;
import app.ui.result.ResultViewModel;
import app.support.Casts;
import app.support.Preconditions;
import app.support.Provider;
import app.di.lifecycle.ViewModelFactories;

public abstract class BasePollsFragment<D, VM extends ResultViewModel<D>> extends ApiFragment<D, VM> implements Provider {

  public ContextWrapper componentContext;
  /**
   * Set from ContextUtils when the wrapper is built. When true, getContext keeps returning the
   * wrapper even after the superclass context has become null.
   */
  public boolean contextReady;
  public volatile FragmentComponentManager componentManager;
  public final Object lock = new Object();
  public boolean injected = false;

  public BasePollsFragment(String screenName, String analyticsTag, int layoutResId) {
    super(screenName, analyticsTag, layoutResId);
  }

  private void initContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = ContextUtils.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public void injectFragment() {
    if (!injected) {
      injected = true;
      ((PollsFragmentEntryPoint) generatedComponent()).injectFragment(Casts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Returns null before attach, and after detach as well unless contextReady is set, instead of
    // building a wrapper with no base context.
    if (super.getContext() == null && !contextReady) {
      return null;
    } else {
      initContext();
      return componentContext;
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned onto a wrapped context, so the views it inflates see the
    // component-aware context.
    return inflater.cloneInContext(FragmentComponentManager.createInflaterWrapper(inflater, this));
  }

  /** Lazily creates the component manager with double-checked locking. */
  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A repeat attach must target the same activity the existing wrapper holds; a different
    // activity fails this state check.
    Preconditions.checkState(componentContext == null
            || FragmentComponentManager.unwrapContext(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initContext();
    injectFragment();
  }
}
