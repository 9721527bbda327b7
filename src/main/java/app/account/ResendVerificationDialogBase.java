/*
 * Gives ResendVerificationDialog a component context and injected fields. onAttach wraps the host
 * context once with FragmentComponentManager, then inject casts the lazily created fragment
 * component to ResendVerificationDialogInjector and fills the dialog. getContext and
 * onGetLayoutInflater hand out that wrapped context, so lookups and views made by the dialog reach
 * its component.
 */
package app.account;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.lifecycle.ViewModelProvider;

import app.di.managers.FragmentComponentManager;
import app.support.Casts;
import app.support.Preconditions;
import app.support.Provider;
import app.di.context.ContextUtils;
import app.di.lifecycle.ViewModelFactories;

/**
 * Base of ResendVerificationDialog. Wraps the fragment's context for the DI component, builds the component manager lazily, and
 * injects on the first attach.
 */
public abstract class ResendVerificationDialogBase extends AppCompatDialogFragment implements Provider {

	public ContextWrapper componentContext;
	/**
	 * True when ContextUtils reports the getContext fix disabled, which is also its answer when
	 * nothing binds the flag.
	 */
	public boolean contextFixNeeded;
	/**
	 * Volatile because getComponentManager reads it outside the lock before creating it under
	 * componentLock.
	 */
	public volatile FragmentComponentManager componentManager;
	public final Object componentLock;
	public boolean injected;

	public ResendVerificationDialogBase() {
		this.componentLock = new Object();
		this.injected = false;
	}

	private void initializeContext() {
		if (this.componentContext == null) {
			this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			this.contextFixNeeded = ContextUtils.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	@Override
	public final Object generatedComponent() {
		return getComponentManager().generatedComponent();
	}

	@Override
	public Context getContext() {
		// With the fix enabled, a detached fragment answers null like a plain fragment; otherwise
		// the wrapper made at attach keeps being returned.
		if (super.getContext() == null && !contextFixNeeded) {
			return null;
		}
		initializeContext();
		return componentContext;
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	public final FragmentComponentManager getComponentManager() {
		if (componentManager == null) {
			synchronized (componentLock) {
				if (componentManager == null) {
					// Runs at most once per fragment, because the second null check is made under
					// componentLock.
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
		ContextWrapper contextWrapper = this.componentContext;
		// A repeated attach must come from the same activity; a wrapper around a different
		// activity means the fragment was retained, and the check fails.
		Preconditions.checkState(contextWrapper == null || FragmentComponentManager.unwrapContext(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		initializeContext();
		inject();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Both overloads may run for one attach; the null check in initializeContext and the
		// injected flag make the second call a no-op.
		initializeContext();
		inject();
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle bundle) {
		LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
		// The clone inflates with a wrapper around this fragment, so views inflated by the dialog
		// see its component context.
		return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createInflaterWrapper(onGetLayoutInflater, this));
	}

	// Injects the fragment only once, on the first attach.
	public void inject() {
		if (!this.injected) {
			// Set first, so an injection that throws is not retried on a later attach.
			this.injected = true;
			((ResendVerificationDialogInjector) generatedComponent()).inject((ResendVerificationDialog) Casts.unsafeCast(this));
		}
	}
}
