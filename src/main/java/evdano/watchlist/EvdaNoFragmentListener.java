package evdano.watchlist;

import ent.feature.evdano.listing.EvdaNoFragment;

/**
 * Callback that receives the EvdaNoFragment once it reports being ready.
 */
public interface EvdaNoFragmentListener {

    void onFragmentReady(EvdaNoFragment evdaNoFragment);

}
