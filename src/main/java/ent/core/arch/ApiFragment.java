/*
 * Base fragment that builds its view model from its own declared generic type and feeds each
 * Result to onData or onError. createViewModel reads the second type argument of the direct
 * superclass, so a subclass must extend ApiFragment directly with concrete types. The view model
 * is created in onCreate, observed from onResume, disposed from onPause and dropped in onDestroy,
 * so results are handled only between resume and pause.
 */
package ent.core.arch;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import app.ui.result.Result;
import app.ui.result.ResultViewModel;

public abstract class ApiFragment<D, VM extends ResultViewModel<D>> extends BaseFragment {
    public VM viewModel;

    public ApiFragment() {}

    public ApiFragment(@Nullable String channelUrl, String screenName, @LayoutRes int contentLayoutId) {
        super(channelUrl, screenName, contentLayoutId);
    }

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.viewModel = createViewModel();
    }

    @CallSuper
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.viewModel = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        stopObserving();
    }

    @Override
    public void onResume() {
        super.onResume();
        startObserving();
    }

    @NonNull
    public VM getViewModel() {
        return viewModel;
    }

    /**
     * An error takes precedence: the whole result goes to onError, and only a result without one
     * is unwrapped for onData.
     */
    public void handleResult(final Result<D> result) {
        if (result.hasError()) {
            onError(result);
        } else {
            onData(result.getValue());
        }
    }

    @NonNull
    public VM createViewModel() {
        // THE SECOND DECLARED GENERIC PARAMETER DECIDES THE ViewModel TYPE
        final Type[] actualArgs = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments();
        // Index 1 is VM: for a subclass declared as extends ApiFragment<Story, StoryViewModel>
        // this gives StoryViewModel. If the direct superclass is not parameterized, the
        // ParameterizedType cast throws ClassCastException.
        final @SuppressWarnings("unchecked") Class<VM> viewModelClass = (Class<VM>) actualArgs[1];
        // The provider is scoped to this fragment, so repeated calls within its scope return the
        // same instance.
        return new ViewModelProvider(this).get(viewModelClass);
    }

    public abstract void onData(D data);

    public abstract void onError(Result<?> result);

    public void startObserving() {
        // Pairs with stopObserving in onPause, so each resume subscribes once and each pause
        // disposes that subscription.
        viewModel.observe(this::handleResult);
    }

    public void stopObserving() {
        viewModel.dispose();
    }
}
