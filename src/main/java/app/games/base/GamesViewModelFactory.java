/*
 * Static factory that builds a LeaderboardViewModel from the account store and games API, keeping
 * no state of its own.
 */
package app.games.base;

import ent.feature.games.api.GamesApi;

import app.account2.UserAccounts;
import app.di.factory.ProvisionFactory;

public final class GamesViewModelFactory implements ProvisionFactory {
    public static LeaderboardViewModel create(UserAccounts accounts, GamesApi api) {
        return new LeaderboardViewModel(accounts, api);
    }
}
