package ent.feature.evdano.db.watchlist;

import v6.s_2;

/**
 * The subclass supplies the table setup and the DAO instance.
 */
abstract class WatchlistDatabase extends s_2 {
    public WatchlistDatabase() {
    }

    public abstract WatchlistDao getWatchlistDao();
}
