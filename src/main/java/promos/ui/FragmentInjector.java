package promos.ui;

import ent.feature.promos.listing.PromosFragment;

/**
 * generatedComponent must return an implementation of this, or inject fails on the cast.
 */
public interface FragmentInjector  {
  void injectFragment(PromosFragment fragment);
}
