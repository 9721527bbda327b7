/*
 * Injection contract: an implementation fills the dependencies of a WinnersActivity.
 */
package app.promos.winners;

import ent.feature.promos.post.winners.WinnersActivity;

public interface WinnersComponent {

	void inject(WinnersActivity activity);
}
