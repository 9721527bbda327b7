/*
 * Provisioning hook that builds a new WatchlistManager for a context on each call, so each call
 * opens the database and repeats the directory check.
 */
package ent.feature.evdano.db.watchlist;

import android.content.Context;

import app.di.factory.ProvisionFactory;

public final class WatchlistManagerFactory implements ProvisionFactory {

    public static WatchlistManager create(Context context) {
        return new WatchlistManager(context);
    }
}
