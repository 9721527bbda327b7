package app.di.lifecycle;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.di.entry.EntryPointLookup;

/**
 * The view-model factory of an injected activity or fragment: its component decides which view
 * models it creates itself and hands the others to the default factory.
 */
public final class ViewModelFactories {

    public static ViewModelProvider.Factory getActivityFactory(ComponentActivity activity, ViewModelProvider.Factory delegateFactory) {
        return EntryPointLookup.get(activity, ViewModelFactoriesEntryPoint.class).viewModelFactory(delegateFactory);
    }

    public static ViewModelProvider.Factory getFragmentFactory(Fragment fragment, ViewModelProvider.Factory delegateFactory) {
        return EntryPointLookup.get(fragment, ViewModelFactoriesEntryPoint.class).viewModelFactory(delegateFactory);
    }

    public interface ViewModelFactoriesEntryPoint {
        ViewModelProvider.Factory viewModelFactory(ViewModelProvider.Factory delegateFactory);
    }
}
