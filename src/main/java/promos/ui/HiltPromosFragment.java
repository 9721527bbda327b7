/*
 * Supplies dependency injection for the promos fragment. On attach it builds a wrapper around the
 * base context, then injects once through the FragmentInjector returned by generatedComponent.
 * getContext and onGetLayoutInflater hand out that wrapper in place of the plain context. The
 * component manager is created lazily under a lock, and the view-model factory wraps the default
 * one.
 */
package promos.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.context.ContextUtils;

import ent.core.arch.ApiFragment;
import ent.feature.promos.listing.PromosFragment;

import app.di.lifecycle.ViewModelFactories;

import app.di.managers.FragmentComponentManager;

import app.ui.result.ResultViewModel;

import app.support.Casts;
import app.support.Preconditions;
import app.support.Provider;

public abstract class HiltPromosFragment<D, VM extends ResultViewModel<D>>
    extends ApiFragment<D, VM>
    implements Provider {
  public ContextWrapper contextWrapper;
  public boolean needsContextCheck;
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  public boolean injected = false;

  public HiltPromosFragment(String name, String secondaryId, int contentLayoutId) {
    super(name, secondaryId, contentLayoutId);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /** Ensure Hilt specific context is present and initialized. */
  private void ensureHiltContext() {
    // Create the context wrapper only once.
    if (contextWrapper == null) {
      // The wrapper and needsContextCheck are set together, once, from the context present on the
      // first call.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      needsContextCheck = ContextUtils.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /** Inject this fragment once. */
  public void inject() {
    if (!injected) {
      injected = true;
      FragmentInjector injector = ((FragmentInjector) generatedComponent());
      injector.injectFragment((PromosFragment) Casts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // With no base context and needsContextCheck false this returns null, as the base fragment
    // would. When needsContextCheck is true, the wrapper is returned even after the base context
    // is gone.
    if (super.getContext() == null && !needsContextCheck) {
      return null;
    } else {
      ensureHiltContext();
      return contextWrapper;
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureHiltContext();
    // Both onAttach overloads call inject, and the injected flag keeps the second call from
    // injecting again.
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone uses the context from createInflaterWrapper in place of the inflater's own.
    return layoutInflater.cloneInContext(
        FragmentComponentManager.createInflaterWrapper(layoutInflater, this));
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /** Create the {@link FragmentComponentManager} instance for this fragment. */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    ContextWrapper wrappedContext = contextWrapper;
    // A wrapper from an earlier attach must unwrap to this same activity, so reattaching to a
    // different activity fails this check. A first attach always passes because the wrapper is
    // still null.
    Preconditions.checkState(
        wrappedContext == null
            || FragmentComponentManager.unwrapContext(wrappedContext) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");

    ensureHiltContext();
    inject();
  }
}
