/*
 * Lets the base fragment inject the concrete polls fragment through the generated component.
 */
package app.polls2;

import ent.feature.polls.listing.PollsFragment;

public interface PollsFragmentEntryPoint {
  void injectFragment(PollsFragment fragment);
}
