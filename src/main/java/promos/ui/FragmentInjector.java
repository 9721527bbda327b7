package promos.ui;

import ent.feature.promos.listing.PromosFragment;

/**
 * get2 must return an implementation of this, or inject fails on the cast.
 */
public interface FragmentInjector  {
  void injectFragment(PromosFragment fragment);
}
