package ent.feature.evdano.db.watchlist;

import d7.h_2;
import d7.i_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import v6.g_2;
import v6.s_2;
import v6.u_2;

/**
 * Creates the watchlist table, checks its schema on open, and hands out one shared DAO.
 */
public final class WatchlistDatabase_Impl extends WatchlistDatabase {
    /**
     * This field is volatile so that the unlocked read in getWatchlistDao sees a DAO fully built
     * by another thread.
     */
    public volatile WatchlistDao _watchlistDao;

    @Override
    public i_2 h(g_2 config) {
        final u_2 _openCallback = new u_2(config, new u_2.b_2(1) {
            @Override
            public void a(h_2 _db) {
                // Column types and nullability here must match the expectations built in g(); any
                // difference makes that check fail.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `watchlist` (`id` INTEGER NOT NULL, `path` TEXT, `last_updated` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash string must stay identical to the first hash passed after the callback
                // below.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '50d50bd91f54ddcdb9ba3f2a45cb40e1')");
            }

            @Override
            public void b(h_2 _db) {
                // The table is dropped, losing every watchlist row, before the callbacks are
                // notified.
                _db.execSQL("DROP TABLE IF EXISTS `watchlist`");
                List<s_2.b_2> callbacks = WatchlistDatabase_Impl.this.h;
                if (callbacks != null) {
                    for (s_2.b_2 callback : callbacks) {
                        callback.b(_db);
                    }
                }
            }

            @Override
            public void c(h_2 _db) {
                List<s_2.b_2> callbacks = WatchlistDatabase_Impl.this.h;
                if (callbacks != null) {
                    for (s_2.b_2 callback : callbacks) {
                        callback.a(_db);
                    }
                }
            }

            @Override
            public void d(h_2 _db) {
                // Field a is set before x and the callbacks run, so both see this _db in it.
                WatchlistDatabase_Impl.this.a = _db;
                WatchlistDatabase_Impl.this.x(_db);
                List<s_2.b_2> callbacks = WatchlistDatabase_Impl.this.h;
                if (callbacks != null) {
                    for (s_2.b_2 callback : callbacks) {
                        callback.c(_db);
                    }
                }
            }

            @Override
            public void e(h_2 _db) {
            }

            @Override
            public void f(h_2 _db) {
                a7.b_2.a(_db);
            }

            @Override
            public u_2.c_2 g(h_2 _db) {
                // Expected schema: id is INTEGER, not null, primary key position 1; path is
                // nullable TEXT; last_updated is INTEGER, not null. There are no foreign keys or
                // indices.
                final HashMap<String, a7.d_2.a_2> _columnsWatchlist = new HashMap<String, a7.d_2.a_2>(3);
                _columnsWatchlist.put("id", new a7.d_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsWatchlist.put("path", new a7.d_2.a_2("path", "TEXT", false, 0, null, 1));
                _columnsWatchlist.put("last_updated", new a7.d_2.a_2("last_updated", "INTEGER", true, 0, null, 1));
                final HashSet<a7.d_2.c_2> _foreignKeysWatchlist = new HashSet<a7.d_2.c_2>(0);
                final HashSet<a7.d_2.e_2> _indicesWatchlist = new HashSet<a7.d_2.e_2>(0);
                final a7.d_2 _infoWatchlist = new a7.d_2("watchlist", _columnsWatchlist, _foreignKeysWatchlist, _indicesWatchlist);
                final a7.d_2 _existingWatchlist = a7.d_2.a(_db, "watchlist");
                // Any difference from the table found on disk returns false, with both
                // descriptions in the message.
                if (! _infoWatchlist.equals(_existingWatchlist)) {
                    return new u_2.c_2(false, "watchlist(ent.feature.evdano.db.watchlist.WatchList).\n"
                            + " Expected:\n" + _infoWatchlist + "\n"
                            + " Found:\n" + _existingWatchlist);
                }
                return new u_2.c_2(true, null);
            }
        }, "50d50bd91f54ddcdb9ba3f2a45cb40e1", "d87b94fd001027f025d867f9505c3f39");
        final i_2.b_2 _sqliteConfig = i_2.b_2.a(config.a)
                .d(config.b)
                .c(_openCallback)
                .b();
        final i_2 _helper = config.c.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public androidx.room.d_2 g() {
        // There are no shadow tables or views; only "watchlist" is listed.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new androidx.room.d_2(this, _shadowTablesMap, _viewTables, "watchlist");
    }

    @Override
    public Map<Class<?>, List<Class<?>>> q() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(WatchlistDao.class, WatchlistDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends w6.a_2>> p() {
        // The set and list are empty, so there are no automatic migration specs or migrations.
        final Set<Class<? extends w6.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends w6.a_2>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<w6.b_2> j(
            Map<Class<? extends w6.a_2>, w6.a_2> autoMigrationSpecs) {
        return new ArrayList<w6.b_2>();
    }

    @Override
    public WatchlistDao getWatchlistDao() {
        // Double-checked locking: the second null test inside the lock keeps two threads from each
        // creating a WatchlistDao_Impl.
        if (_watchlistDao != null) {
            return _watchlistDao;
        } else {
            synchronized(this) {
                if(_watchlistDao == null) {
                    _watchlistDao = new WatchlistDao_Impl(this);
                }
                return _watchlistDao;
            }
        }
    }
}
