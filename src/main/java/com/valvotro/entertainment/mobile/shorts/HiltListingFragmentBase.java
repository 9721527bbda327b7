/*
 * Gives KapusoShortsListingFragment its injection setup. A lazily created FragmentComponentManager
 * supplies the generated component, and the first onAttach call of either overload injects the
 * fragment through ShortsListingInjector. getContext, onGetLayoutInflater and
 * getDefaultViewModelProviderFactory all return component-aware versions, so objects created from
 * them can reach the injected graph. Each attach path builds the context wrapper before injecting.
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
 * Hilt base for {@link KapusoShortsListingFragment}: wraps the context with the component and injects on attach.
 */
public abstract class HiltListingFragmentBase<D, VM extends ResultViewModel<D>> extends ApiFragment<D, VM> implements Provider {

	/**
	 * Built on the first initContext call and reused afterwards. The deprecated onAttach compares
	 * the activity it wraps against the one now attaching.
	 */
	public ContextWrapper componentContext;

	public boolean contextFixDisabled;

	private void initContext() {
		if (componentContext == null) {
			componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			contextFixDisabled = ContextUtils.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	/**
	 * The injected guard lets the two attach overloads, which both call this, inject at most once.
	 * The casts throw unless the component implements ShortsListingInjector and this object is a
	 * KapusoShortsListingFragment.
	 */
	public void inject() {
		if (!injected) {
			injected = true;
			((ShortsListingInjector) generatedComponent()).injectListing((KapusoShortsListingFragment) Casts.unsafeCast(this));
		}
	}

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
		// When the base fragment has no context, this returns null unless contextFixDisabled was
		// set earlier. In that case it returns the wrapper made at that time instead.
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
		Context wrappedContext = FragmentComponentManager.createInflaterWrapper(superLayoutInflater, this);
		return superLayoutInflater.cloneInContext(wrappedContext);
	}

	/**
	 * Gets the ComponentManager which holds a generated Hilt Component.
	 */
	public final FragmentComponentManager getComponentManager() {
		// Double-checked locking: the volatile field is read without the lock, and only a null
		// result takes componentLock and checks again, so createComponentManager runs once per
		// instance.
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

		// The check passes on a first attach, when no wrapper exists, and on a reattach to the
		// same activity. Reattaching to a different activity fails it.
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
