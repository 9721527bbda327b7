/*
 * Implements the filter database on top of Room. createOpenHelper wires a version-1 delegate that
 * creates, drops, migrates and validates the single filters table, and hands it to the configured
 * SQLite open helper factory. On open, the delegate stores the database handle and starts the
 * invalidation tracker before notifying registered callbacks, so paging sources over filters see
 * later writes. The DAO is created lazily, once, and shared by all callers.
 */
package ent.feature.entertainment.db;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

public final class FilterDatabase_Impl extends FilterDatabase {
  public volatile FilterDao _filterDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final androidx.room.DatabaseConfiguration config) {
    // Version 1; the two strings passed after the delegate are identity hashes that RoomOpenHelper
    // checks against room_master_table when opening an existing file.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `filters` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tag_id` INTEGER NOT NULL, `tag_name` TEXT NOT NULL, `type` INTEGER NOT NULL, `last_used` INTEGER NOT NULL)");
        // The unique index on (tag_id, type) allows at most one filter per tag and feed, which is
        // what makes duplicate inserts abort.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_filters_tag_id_type` ON `filters` (`tag_id`, `type`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the schema identity hash so later opens can detect a schema mismatch.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8e62ae50f574acad69ce84838bf14ed1')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase _db) {
        // Removes the table outright, and registered callbacks are told of the destructive
        // migration after the drop.
        _db.execSQL("DROP TABLE IF EXISTS `filters`");
        final List<? extends RoomDatabase.Callback> _callbacks = FilterDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (final RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase _db) {
        final List<? extends RoomDatabase.Callback> _callbacks = FilterDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (final RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase _db) {
        // mDatabase and the invalidation tracker must be set before user callbacks run, so that
        // anything a callback queries or observes works.
        FilterDatabase_Impl.this.mDatabase = _db;
        FilterDatabase_Impl.this.internalInitInvalidationTracker(_db);
        final List<? extends RoomDatabase.Callback> _callbacks = FilterDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (final RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase _db) {
        androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
        // Each Column gives name, SQL type, a not-null flag and the primary key position (1 only
        // for id), with no default value.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsFilters = new HashMap<String, androidx.room.util.TableInfo.Column>(5);
        _columnsFilters.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsFilters.put("tag_id", new androidx.room.util.TableInfo.Column("tag_id", "INTEGER", true, 0, null, 1));
        _columnsFilters.put("tag_name", new androidx.room.util.TableInfo.Column("tag_name", "TEXT", true, 0, null, 1));
        _columnsFilters.put("type", new androidx.room.util.TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsFilters.put("last_used", new androidx.room.util.TableInfo.Column("last_used", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysFilters = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesFilters = new HashSet<androidx.room.util.TableInfo.Index>(1);
        _indicesFilters.add(new androidx.room.util.TableInfo.Index("index_filters_tag_id_type", true, Arrays.asList("tag_id", "type"), Arrays.asList("ASC", "ASC")));
        final androidx.room.util.TableInfo _infoFilters = new androidx.room.util.TableInfo("filters", _columnsFilters, _foreignKeysFilters, _indicesFilters);
        final androidx.room.util.TableInfo _existingFilters = androidx.room.util.TableInfo.read(_db, "filters");
        // Any difference in columns, foreign keys or indices fails the open with a message showing
        // the expected and found table info.
        if (!_infoFilters.equals(_existingFilters)) {
          return new RoomOpenHelper.ValidationResult(false, "filters(ent.feature.entertainment.db.Filter).\n"
                  + " Expected:\n" + _infoFilters + "\n"
                  + " Found:\n" + _existingFilters);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8e62ae50f574acad69ce84838bf14ed1", "0c350dec9956d3582e8934a13bf78e20");
    // The helper is built from the config's context, file name and factory; the factory comes from
    // the Room builder, which is the Requery factory set in FilterRepository.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Rows are deleted inside a transaction, but unlike dropAllTables the table and index remain.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `filters`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public androidx.room.InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only filters is tracked, with no shadow tables or views; the paging source in FilterDaoImpl
    // relies on this to invalidate after writes.
    return new androidx.room.InvalidationTracker(this, _shadowTablesMap, _viewTables, "filters");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(FilterDao.class, FilterDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Both sets are empty because the schema declares no auto-migrations.
    final HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<androidx.room.migration.Migration> getAutoMigrations(
      final Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecsMap) {
    final List<androidx.room.migration.Migration> _autoMigrations = new ArrayList<androidx.room.migration.Migration>();
    return _autoMigrations;
  }

  @Override
  public FilterDao getFilterDao() {
    // Double-checked locking: the volatile read skips the lock once the field is set, and the
    // second check under the lock ensures only one FilterDaoImpl is built even if threads race.
    if (_filterDao != null) {
      return _filterDao;
    } else {
      synchronized(this) {
        if(_filterDao == null) {
          _filterDao = new FilterDaoImpl(this);
        }
        return _filterDao;
      }
    }
  }
}
