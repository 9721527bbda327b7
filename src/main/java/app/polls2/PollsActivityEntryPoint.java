/*
 * Lets the base activity inject the concrete polls activity through the generated component.
 */
package app.polls2;

import ent.feature.polls.listing.PollsActivity;

public interface PollsActivityEntryPoint {
  void injectActivity(PollsActivity activity);
}
