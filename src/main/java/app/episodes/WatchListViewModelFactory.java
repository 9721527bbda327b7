/*
 * Builds a WatchListViewModel from its four dependencies; construction subscribes to the user
 * stream and starts the episode load at once.
 */
package app.episodes;

import androidx.lifecycle.SavedStateHandle;

import app.account2.UserAccounts;

import ent.feature.evdano.api.EvdaNoApi;
import ent.feature.evdano.db.watchlist.WatchlistManager;

public final class WatchListViewModelFactory implements app.di.factory.ProvisionFactory {

    public static WatchListViewModel create(EvdaNoApi api, SavedStateHandle savedStateHandle, WatchlistManager watchListDao, UserAccounts sessionManager) {
        return new WatchListViewModel(api, savedStateHandle, watchListDao, sessionManager);
    }
}
