package promos.ui;

import ent.feature.promos.listing.PromosActivity;

/**
 * generatedComponent must return an implementation of this, or inject fails on the cast.
 */
public interface ActivityInjector {
  void injectActivity(PromosActivity activity);
}
