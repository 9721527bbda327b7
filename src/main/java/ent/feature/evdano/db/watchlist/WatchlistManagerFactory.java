package ent.feature.evdano.db.watchlist;

import android.content.Context;

import qp.d_2;

/**
 * Every call builds a new manager and a new database instance; nothing is cached.
 */
public final class WatchlistManagerFactory implements d_2 {

    public static WatchlistManager create(Context context) {
        return new WatchlistManager(context);
    }
}
