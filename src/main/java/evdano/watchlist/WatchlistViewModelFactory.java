/*
 * Holds one static method that forwards its five dependencies unchanged to the WatchlistViewModel
 * constructor. Each call therefore builds a new view model, which at once subscribes to the user
 * stream and starts a shelf refresh.
 */
package evdano.watchlist;

import android.app.Application;

import app.account2.UserAccounts;

import ent.feature.evdano.api.EvdaNoApi;
import ent.feature.evdano.db.ContinueWatchingManager;
import ent.feature.evdano.db.watchlist.WatchlistManager;

import app.di.factory.ProvisionFactory;

/*
  Creates WatchlistViewModel instances for dependency injection
*/
public final class WatchlistViewModelFactory implements ProvisionFactory {

    // Create the Watchlist view model
    public static WatchlistViewModel create(Application application,
                                            EvdaNoApi api,
                                            ContinueWatchingManager localDao,
                                            UserAccounts sessions,
                                            WatchlistManager watchlistRepository) {
        return new WatchlistViewModel(application, api, localDao, sessions, watchlistRepository);
    }
}
