package app.graph;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.di.lifecycle.ViewModelFactories;
import app.support.SupportInjector;

/**
 * The fragment component, written by hand: one per fragment instance, built by ActivityGraph. The
 * fragments' injector interfaces are implemented here as their parts come into the build.
 */
public class FragmentGraph implements SupportInjector, ViewModelFactories.ViewModelFactoriesEntryPoint {

    public final ActivityGraph activity;
    public final Fragment fragment;

    public FragmentGraph(ActivityGraph activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public ViewModelProvider.Factory viewModelFactory(ViewModelProvider.Factory delegateFactory) {
        return activity.viewModelFactory(delegateFactory);
    }
}
