package lifestyle;

import ent.feature.lifestyle.listing.LifestyleFragment;

/**
 * HiltFragment.inject casts generatedComponent() to this type to inject LifestyleFragment.
 */
public interface LifestyleFragmentInjector {

        void inject(LifestyleFragment fragment);
}
