/*
 * Abstract Room database whose only DAO is the watchlist DAO.
 */
package ent.feature.evdano.db.watchlist;

import androidx.room.RoomDatabase;

abstract class WatchlistDatabase extends RoomDatabase {
    public WatchlistDatabase() {
    }

    public abstract WatchlistDao getWatchlistDao();
}
