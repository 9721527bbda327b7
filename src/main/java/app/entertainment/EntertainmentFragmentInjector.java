/*
 * Type the generated component is cast to in BaseHiltFragment.inject.
 */
package app.entertainment;

import ent.feature.entertainment.listing.EntertainmentFragment;

public interface EntertainmentFragmentInjector {
  void injectFragment(EntertainmentFragment fragment);
}
