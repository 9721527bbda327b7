/*
 * Activity base that wires dependency injection for the winners screen. Injection runs once, when
 * the context first becomes available: the lazily built component is cast to WinnersComponent and
 * injects this activity as a WinnersActivity. After onCreate, if the application is a Provider,
 * the ViewModel handle gets default creation extras, which onDestroy clears. The default ViewModel
 * factory is wrapped by ViewModelFactories.
 */
package app.promos.winners;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.di.lifecycle.ViewModelFactories;
import app.di.managers.ActivityComponentManager;
import app.di.managers.ViewModelCreationHandle;
import app.support.Casts;
import app.support.Provider;
import app.ui.result.ResultActivity;
import app.ui.result.ResultViewModel;

import ent.feature.promos.post.winners.WinnersActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class BaseInjectActivity<D, VM extends ResultViewModel<D>> extends ResultActivity<D, VM> implements Provider {

	public ViewModelCreationHandle viewModelHandle;
	public volatile ActivityComponentManager componentHolder;
	public final Object lock = new Object();
	public boolean injected = false;

	public BaseInjectActivity() {
		super();
		setupInjection();
	}

	private void setupInjection() {
		addOnContextAvailableListener(new OnContextAvailableListener() {
			@Override
			public void onContextAvailable(Context context) {
				inject();
			}
		});
	}

	private void injectIfNeeded() {
		if (getApplication() instanceof Provider) {
			viewModelHandle = getComponentHolder().getViewModelHandle();
			// Extras are set only while the handle is empty, so extras already present are not
			// overwritten.
			if (viewModelHandle.isEmpty()) {
				viewModelHandle.setCreationExtras(getDefaultViewModelCreationExtras());
			}
		}
	}

	public final ActivityComponentManager getComponentHolder() {
		// Double-checked locking with the volatile field and the lock creates only one holder,
		// even when several threads call this at once.
		if (componentHolder == null) {
			synchronized (lock) {
				if (componentHolder == null)
					componentHolder = createComponentHolder();
			}
		}
		return componentHolder;
	}

	public ActivityComponentManager createComponentHolder() {
		return new ActivityComponentManager(this);
	}

	public void inject() {
		// The injected flag makes a repeated context-available callback a no-op instead of a
		// second injection.
		if (!injected) {
			injected = true;
			WinnersComponent component = (WinnersComponent) generatedComponent();
			component.inject(Casts.unsafeCast(this));
		}
	}

	@Override
	public final Object generatedComponent() {
		return getComponentHolder().generatedComponent();
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return ViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		injectIfNeeded();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (viewModelHandle != null)
			viewModelHandle.clearCreationExtras();
	}
}
