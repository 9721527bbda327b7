/*
 * Base fragment that wraps its context in a component context wrapper and injects dependencies
 * once, on first attach. Each onAttach builds the wrapper if needed and calls inject. inject casts
 * the lazily created FragmentComponentManager's component to SearchFragmentInjector and passes
 * this fragment to it as a SearchFragment. getContext and onGetLayoutInflater expose the wrapped
 * context, and the default view model factory is routed through ViewModelFactories.
 */
package search;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.valvotro.entertainment.mobile.search.SearchFragment;

import ent.core.arch.ApiFragment;

import app.di.managers.FragmentComponentManager;

import app.support.Casts;
import app.support.Preconditions;
import app.support.Provider;

import app.ui.result.ResultViewModel;

import app.di.lifecycle.ViewModelFactories;

import app.di.context.ContextUtils;

public abstract class SearchBaseFragment<D, VM extends ResultViewModel<D>>
    extends ApiFragment<D, VM> implements Provider {

  public ContextWrapper contextWrapper;
  /**
   * volatile, so the double-checked lock in componentManagerLazy lets other threads see the
   * manager only after it is fully built.
   */
  public volatile FragmentComponentManager component;
  public final Object componentLock = new Object();
  /**
   * Guards inject, so both onAttach overloads, or a repeated attach, inject only once.
   */
  public boolean injected = false;

  public boolean componentContextReady;

  public SearchBaseFragment(String channelUrl, String screenName, int contentLayoutId) {
    super(channelUrl, screenName, contentLayoutId);
  }

  public SearchBaseFragment() {
  }

  @Override
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    // Reattaching is allowed only to the same activity, because the wrapper is built once and
    // kept; a different activity fails the state check.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.unwrapContext(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }


  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  public void inject() {
    if (!injected) {
      injected = true;
      SearchFragmentInjector injector =
          (SearchFragmentInjector) generatedComponent();
      // The cast requires the concrete subclass to be a SearchFragment.
      injector.inject(
          (SearchFragment) Casts.unsafeCast(this));
    }
  }

  @NonNull
  @Override
  public final Object generatedComponent() {
    return componentManagerLazy().generatedComponent();
  }

  /**
   * Double-checked locking: the unlocked check skips the lock once the manager exists, and the
   * locked check keeps two threads from creating two managers.
   */
  public final FragmentComponentManager componentManagerLazy() {
    if (component == null) {
      synchronized (componentLock) {
        if (component == null) {
          component = createComponentManager();
        }
      }
    }
    return component;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      // Built from the framework context, so this must run after super.onAttach has set that
      // context.
      contextWrapper =
          FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Stores a flag that getContext uses to decide whether to return the wrapper even when the
      // framework context is null.
      componentContextReady = ContextUtils.isFragmentGetContextFixDisabled(super.getContext());
    }
  }


  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @NonNull
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone is bound to a wrapped context, so views inflated through this fragment see the
    // component context.
    return layoutInflater.cloneInContext(
        FragmentComponentManager.createInflaterWrapper(layoutInflater, this));
  }

  @Nullable
  @Override
  public Context getContext() {
    // With no framework context and the flag unset, getContext returns null; otherwise it builds
    // the wrapper if needed and returns that wrapper in place of the plain context.
    if (super.getContext() == null && !componentContextReady) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }
}
