package app.games.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.result.ResultViewModel;

import ent.core.arch.ApiFragment;
import ent.feature.games.LeaderboardFragment;

import app.di.context.ContextUtils;

import app.di.managers.FragmentComponentManager;

import app.support.Provider;
import app.support.Preconditions;
import app.support.Casts;

/**
 * Hilt base class of {@link LeaderboardFragment}: wraps the fragment's context and inflater for
 * its component and injects the fragment once it is attached.
 */
public abstract class HiltBaseFragment<D, VM extends ResultViewModel<D>>
    extends ApiFragment<D, VM> implements Provider {

  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();

  public boolean injected = false;

  /**
   * {@code true} if {@link #getContext()} keeps returning the wrapped context while the fragment
   * has no host context.
   */
  public boolean contextSet;

  public ContextWrapper componentContext;

  public HiltBaseFragment(String screenName, String eventName, int layoutId) {
    super(screenName, eventName, layoutId);
  }

  /** Injects this fragment once. */
  public void injectOnce() {
    if (!injected) {
      // Set before the cast, so a failing cast is not retried; both onAttach overloads call this,
      // and the flag makes the second call a no-op.
      injected = true;
      ((LeaderboardFragmentInjector) generatedComponent()).inject((LeaderboardFragment) Casts.unsafeCast(this));
    }
  }

  /** Returns the generated component. */
  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Without a host context, null is returned unless contextSet says otherwise.
    if (super.getContext() == null && !contextSet) {
      return null;
    }
    // Before the first attach contextSet is false, so this point is reached only once a host
    // context exists or contextSet was set true.
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return app.di.lifecycle.ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    // With an activity host, the AndroidX fragment calls onAttach(Activity) from here, so the
    // wrapper and injection usually happen there first.
    super.onAttach(context);
    ensureComponentContext();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // cloneInContext returns a new inflater and leaves the one from super unchanged.
    return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createInflaterWrapper(onGetLayoutInflater, this));
  }

  private void ensureComponentContext() {
    if (componentContext == null) {
      // Runs only while componentContext is null, so both fields keep their first values even if a
      // later attach brings a different host context.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextSet = ContextUtils.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /** Returns the component manager, creating it on first use. */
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

  /** Creates the component manager for this fragment. */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A wrapped context from an earlier attach must belong to the same activity.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.unwrapContext(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    // The check above must come before this call, because after it componentContext is never null
    // and the comparison would only ever see the first context.
    ensureComponentContext();
    injectOnce();
  }
}
