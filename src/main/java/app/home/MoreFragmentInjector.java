package app.home;

import com.valvotro.entertainment.mobile.home.MoreFragment;

/**
 * HiltFragmentBase casts the object from generatedComponent() to this type to inject.
 */
public interface MoreFragmentInjector {
    void inject(MoreFragment MoreFragment);
}
