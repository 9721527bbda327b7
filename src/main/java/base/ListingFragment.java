package base;

import androidx.annotation.LayoutRes;
import androidx.lifecycle.ViewModelProvider;

import app.di.lifecycle.ViewModelFactories;
import app.ui.result.Result;

import ent.core.arch.ApiFragment;

import viewmodel.StateViewModel;

/**
 * A listing tab: an ApiFragment whose view model (the second type argument) comes from the host
 * activity's component. Each result reaches onDataLoaded or onDataError, then onDataLoadComplete.
 */
public abstract class ListingFragment<T, VM extends StateViewModel<T>> extends ApiFragment<T, VM> {

    public ListingFragment(String channelPath, String screenName, @LayoutRes int contentLayoutId) {
        super(channelPath, screenName, contentLayoutId);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getActivityFactory(requireActivity(), super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void handleResult(Result<T> result) {
        super.handleResult(result);
        onDataLoadComplete(result);
    }

    @Override
    public void onData(T data) {
        onDataLoaded(data);
    }

    @Override
    public void onError(Result<?> result) {
        onDataError(result);
    }

    public abstract void onDataLoaded(T data);

    public abstract void onDataError(Result<?> result);

    public void onDataLoadComplete(Result<T> result) {
    }
}
