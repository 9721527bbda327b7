package evdano.watchlist;

import ent.feature.evdano.listing.EvdaNoFragment;

/**
 * Injects the EvdaNoFragment; BaseHiltFragment casts its component to this type.
 */
public interface EvdaNoFragmentInjector {

    void inject(EvdaNoFragment evdaNoFragment);

}
