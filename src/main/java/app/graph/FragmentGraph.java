package app.graph;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.di.lifecycle.ViewModelFactories;
import app.support.SupportInjector;

/**
 * The fragment component, written by hand: one per fragment instance, built by ActivityGraph. The
 * fragments' injector interfaces are implemented here as their parts come into the build.
 */
public class FragmentGraph implements SupportInjector, app.account.ResendVerificationDialogInjector, legal.ui.FragmentInjector, ViewModelFactories.ViewModelFactoriesEntryPoint {

    public final ActivityGraph activity;
    public final Fragment fragment;

    public FragmentGraph(ActivityGraph activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public ViewModelProvider.Factory viewModelFactory(ViewModelProvider.Factory delegateFactory) {
        final java.util.Map<Class<?>, java.util.function.Supplier<? extends androidx.lifecycle.ViewModel>> own = activity.app.account().fragmentViewModels(fragment);
        final ViewModelProvider.Factory outer = activity.viewModelFactory(delegateFactory);
        return new ViewModelProvider.Factory() {
            @Override
            public <T extends androidx.lifecycle.ViewModel> T create(Class<T> modelClass) {
                return own.containsKey(modelClass) ? modelClass.cast(own.get(modelClass).get()) : outer.create(modelClass);
            }

            @Override
            public <T extends androidx.lifecycle.ViewModel> T create(Class<T> modelClass, androidx.lifecycle.viewmodel.CreationExtras extras) {
                return own.containsKey(modelClass) ? modelClass.cast(own.get(modelClass).get()) : outer.create(modelClass, extras);
            }
        };
    }

    @Override public void inject(app.account.ResendVerificationDialog dialog) { }
    @Override public void inject(legal.ui.LegalTextDialogFragment fragment) { }
}
