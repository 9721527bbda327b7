package lifestyle;

import ent.feature.lifestyle.listing.LifestyleFragment;

/**
 * HiltFragment.inject casts get2() to this type to inject LifestyleFragment.
 */
public interface LifestyleFragmentInjector {

        void inject(LifestyleFragment fragment);
}
