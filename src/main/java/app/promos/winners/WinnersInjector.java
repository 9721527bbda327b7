/*
 * Assigns the given UserAccounts session directly into the activity's session field.
 */
package app.promos.winners;

import app.account2.UserAccounts;

import ent.feature.promos.post.winners.WinnersActivity;

public final class WinnersInjector {

	public static void injectSession(WinnersActivity activity, UserAccounts session) {
		activity.session = session;
	}
}
