/*
 * Supplies the injection setup for KapusoShortsFragment. It builds a FragmentComponentManager
 * lazily, exposes its generated component, and injects the fragment through ShortsFragmentInjector
 * the first time either onAttach overload runs. The fragment's context, layout inflater and
 * default ViewModel factory are all routed through the component, so views and view models created
 * by subclasses can reach injected objects. On attach, initContext runs before inject, and nothing
 * here clears the context wrapper once it is built.
 */
package com.valvotro.entertainment.mobile.shorts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import ent.core.arch.ApiFragment;

import app.di.context.ContextUtils;

import app.di.managers.FragmentComponentManager;

import app.support.Provider;
import app.support.Preconditions;
import app.support.Casts;

import app.ui.result.ResultViewModel;

/**
 * Hilt base for {@link KapusoShortsFragment}: wraps the context with the component and injects on attach.
 */
public abstract class HiltFragmentBase<D, VM extends ResultViewModel<D>> extends ApiFragment<D, VM> implements Provider {

	public ContextWrapper componentContext;
	public boolean contextFixDisabled;

	private void initContext() {
		if (componentContext == null) {
			componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			contextFixDisabled = ContextUtils.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	/**
	 * The injected flag means both attach overloads can call this while injection happens at most
	 * once. The casts need the component to implement ShortsFragmentInjector and the runtime
	 * object to be a KapusoShortsFragment.
	 */
	public void inject() {
		if (!injected) {
			injected = true;
			((ShortsFragmentInjector) generatedComponent()).injectFragment((KapusoShortsFragment) Casts.unsafeCast(this));
		}
	}

	/**
	 * volatile lets the unlocked first check in getComponentManager see a fully built manager that
	 * another thread published.
	 */
	public volatile FragmentComponentManager componentManager;
	public final Object componentLock = new Object();
	public boolean injected = false;

	@Override
	public final Object generatedComponent() {
		return getComponentManager().generatedComponent();
	}

	@Nullable
	@Override
	public Context getContext() {
		// A detached fragment reports no context unless contextFixDisabled was set by an earlier
		// initContext. In that case the wrapper built then is returned.
		if (super.getContext() == null && !contextFixDisabled) {
			return null;
		}
		initContext();
		return componentContext;
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return app.di.lifecycle.ViewModelFactories.getFragmentFactory(
				this,
				super.getDefaultViewModelProviderFactory());
	}

	@CallSuper
	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);

		initContext();

		inject();
	}

	@Override
	public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
		LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
		// Cloning the inflater into the component-aware context gives every view this fragment
		// inflates that context.
		Context wrappedContext = FragmentComponentManager.createInflaterWrapper(superLayoutInflater, this);
		return superLayoutInflater.cloneInContext(wrappedContext);
	}

	/**
	 * Gets the ComponentManager which holds a generated Hilt Component.
	 */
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

	public FragmentComponentManager createComponentManager() {
		return new FragmentComponentManager(this);
	}

	// Fragment lifecycle overrides

	@CallSuper
	@Deprecated
	@Override
	public void onAttach(@NonNull Activity activity) {
		super.onAttach(activity);

		// When a wrapper already exists, its base must be the activity now attaching, or the state
		// check fails. A first attach, or a reattach to the same activity, passes.
		ContextWrapper wrappedContext = componentContext;
		Preconditions.checkState(
				wrappedContext == null
						|| FragmentComponentManager.unwrapContext(wrappedContext) == activity,

				"onAttach called multiple times with different Context! Hilt Fragments"
						+ " should not be retained.");

		initContext();
		inject();
	}

}
