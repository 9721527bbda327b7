/*
 * Room's concrete database for the watchlist, at schema version 1. The open helper creates the
 * `watchlist` table and the master table. On open, it checks that the live schema matches the
 * expected columns and forwards lifecycle events to the registered callbacks. The invalidation
 * tracker set up on open watches `watchlist`, and it is what lets the DAO's observables re-run
 * after writes. The DAO is built lazily, once for each database instance.
 */
package ent.feature.evdano.db.watchlist;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

public final class WatchlistDatabase_Impl extends WatchlistDatabase {
    /**
     * `volatile` lets the first null check in `getWatchlistDao` read this field without holding
     * the lock and still see a fully built DAO.
     */
    public volatile WatchlistDao _watchlistDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The first hash string passed after the delegate must equal the value written into
        // `room_master_table` in `createAllTables`. Room checks the stored hash against it when
        // the database opens.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Column types and nullability here must match the expectations built in onValidateSchema(); any
                // difference makes that check fail.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `watchlist` (`id` INTEGER NOT NULL, `path` TEXT, `last_updated` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // The master table holds a single row, with id 42, storing the schema identity
                // hash. `INSERT OR REPLACE` overwrites that row rather than adding a second one.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '50d50bd91f54ddcdb9ba3f2a45cb40e1')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // After the table is dropped, each registered callback is told of the destructive
                // migration. When `mCallbacks` is null, no callback runs.
                _db.execSQL("DROP TABLE IF EXISTS `watchlist`");
                List<? extends RoomDatabase.Callback> callbacks = WatchlistDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : callbacks) {
                        callback.onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                List<? extends RoomDatabase.Callback> callbacks = WatchlistDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : callbacks) {
                        callback.onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // `mDatabase` is set before the invalidation tracker is initialised and before the
                // callbacks run. Queries made by those callbacks then find a ready database.
                WatchlistDatabase_Impl.this.mDatabase = _db;
                WatchlistDatabase_Impl.this.internalInitInvalidationTracker(_db);
                List<? extends RoomDatabase.Callback> callbacks = WatchlistDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : callbacks) {
                        callback.onOpen(_db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // This runs before any migration step, and no work is done after migrating.
                androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The expected columns are id (INTEGER, NOT NULL, first primary key column), path
                // (TEXT, nullable) and last_updated (INTEGER, NOT NULL). These must match the
                // CREATE TABLE statement above.
                final HashMap<String, androidx.room.util.TableInfo.Column> _columnsWatchlist = new HashMap<String, androidx.room.util.TableInfo.Column>(3);
                _columnsWatchlist.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsWatchlist.put("path", new androidx.room.util.TableInfo.Column("path", "TEXT", false, 0, null, 1));
                _columnsWatchlist.put("last_updated", new androidx.room.util.TableInfo.Column("last_updated", "INTEGER", true, 0, null, 1));
                final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysWatchlist = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
                final HashSet<androidx.room.util.TableInfo.Index> _indicesWatchlist = new HashSet<androidx.room.util.TableInfo.Index>(0);
                final androidx.room.util.TableInfo _infoWatchlist = new androidx.room.util.TableInfo("watchlist", _columnsWatchlist, _foreignKeysWatchlist, _indicesWatchlist);
                // The live table's structure is read from SQLite and compared as a whole,
                // including foreign keys and indices, both expected to be empty. Any difference
                // fails validation with a message showing both versions.
                final androidx.room.util.TableInfo _existingWatchlist = androidx.room.util.TableInfo.read(_db, "watchlist");
                if (! _infoWatchlist.equals(_existingWatchlist)) {
                    return new RoomOpenHelper.ValidationResult(false, "watchlist(ent.feature.evdano.db.watchlist.WatchList).\n"
                            + " Expected:\n" + _infoWatchlist + "\n"
                            + " Found:\n" + _existingWatchlist);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "50d50bd91f54ddcdb9ba3f2a45cb40e1", "d87b94fd001027f025d867f9505c3f39");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(_openCallback)
                .build();
        // The SQLite helper comes from the configured factory, using the database name and the
        // Room callback above.
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public void clearAllTables() {
        // This refuses to run on the main thread. It deletes every watchlist row but keeps the
        // table, all inside one transaction.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `watchlist`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public androidx.room.InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // The tracker watches only `watchlist`, the same table name the DAO passes to
        // `RxRoom.createObservable`. A mismatch would stop its observables from re-running.
        return new androidx.room.InvalidationTracker(this, _shadowTablesMap, _viewTables, "watchlist");
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // The DAO interface maps to its list of required converters, which is empty.
        _typeConvertersMap.put(WatchlistDao.class, WatchlistDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs and no auto-migrations are defined for this database.
        final Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<androidx.room.migration.Migration> getAutoMigrations(
            Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecs) {
        return new ArrayList<androidx.room.migration.Migration>();
    }

    @Override
    public WatchlistDao getWatchlistDao() {
        // Double-checked locking: the unlocked read covers the common case, and the check inside
        // `synchronized` ensures that only one `WatchlistDao_Impl` is created even when threads
        // race.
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
