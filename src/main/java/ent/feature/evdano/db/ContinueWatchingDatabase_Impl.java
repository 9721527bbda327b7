/*
 * Implements the Room database for watch records and episode positions. createOpenHelper() builds
 * a RoomOpenHelper whose delegate, at schema version 3, creates both tables and room_master_table,
 * checks existing tables column by column, and forwards create, open and destructive-migration
 * events to the registered callbacks. The two DAO accessors build each DAO on first request and
 * reuse it afterwards. clearAllTables() empties both tables inside one transaction. No
 * auto-migrations or auto-migration specs are supplied, and the type converters are whatever each
 * DAO class reports.
 */
package ent.feature.evdano.db;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

/**
 * Describes the two tables, records and episode_positions, and creates, checks and drops them. The
 * column lists in createAllTables() and onValidateSchema() must stay in step with each other.
 */
public final class ContinueWatchingDatabase_Impl extends ContinueWatchingDatabase {
  /**
   * Lazily built DAO. It is volatile so that the unlocked null check in watchRecordDao() sees an
   * instance fully published by another thread.
   */
  public volatile WatchRecordDao _watchRecordDao;

  /**
   * Same lazy, volatile pattern as _watchRecordDao, used by episodePositionDao().
   */
  public volatile EpisodePositionDao _episodePositionDao;

  @Override
  public List<androidx.room.migration.Migration> getAutoMigrations(
      final Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecsMap) {
    // A fresh empty list means Room applies no automatic migrations, so version changes rely on
    // the manual migrations registered when the database is built.
    return new ArrayList<androidx.room.migration.Migration>();
  }

  @Override
  public void clearAllTables() {
    // The deletes below run synchronously, so Room rejects this call on the main thread unless
    // main-thread queries were allowed.
    super.assertNotMainThread();
    final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction. If either throws, setTransactionSuccessful() is never
      // reached and endTransaction() in the finally block rolls back, leaving both tables as they
      // were.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `records`");
      _db.execSQL("DELETE FROM `episode_positions`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public androidx.room.InvalidationTracker createInvalidationTracker() {
    // The schema has no FTS shadow tables and no views, so both maps start empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Every table of the schema is listed here. A new table needs adding to this list as well as
    // to createAllTables(), dropAllTables() and onValidateSchema().
    return new androidx.room.InvalidationTracker(this, _shadowTablesMap, _viewTables, "records", "episode_positions");
  }

  @Override
  public androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(final androidx.room.DatabaseConfiguration config) {
    // The 3 passed to the delegate is the schema version. Opening a file at an older version runs
    // migrations first. The two strings after the delegate are the identity hash and a legacy
    // hash, which are compared with room_master_table on open.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(final androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // IF NOT EXISTS lets this statement run without failing when the table is already present.
        // path and last_episode_watched_title are the only nullable columns, matching the String
        // fields of WatchRecord.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `records` (`id` INTEGER NOT NULL, `path` TEXT, `last_episode_watched` INTEGER NOT NULL, `last_episode_completed` INTEGER NOT NULL, `last_updated` INTEGER NOT NULL, `last_episode_watched_title` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `episode_positions` (`id` INTEGER NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Holds the identity hash row that Room reads on each open to detect a stored schema that
        // no longer matches this code.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash literal is the same as the first hash argument passed after onValidateSchema()
        // below. If one is changed, the other must change too.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd3e227e73fb621aa761cb7c29bcc84e9')");
      }

      @Override
      public void dropAllTables(final androidx.sqlite.db.SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `records`");
        _db.execSQL("DROP TABLE IF EXISTS `episode_positions`");
        // The drop runs before each registered callback is told of the destructive migration.
        // mCallbacks is null when no callbacks were registered, hence the check.
        final List<? extends RoomDatabase.Callback> _callbacks = ContinueWatchingDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(final androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // RoomOpenHelper calls this after createAllTables() on a new file. Here it only forwards
        // the event.
        final List<? extends RoomDatabase.Callback> _callbacks = ContinueWatchingDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(final androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // The field is set and internalInitInvalidationTracker() is called before any callback's onOpen() runs.
        ContinueWatchingDatabase_Impl.this.mDatabase = _db;
        ContinueWatchingDatabase_Impl.this.internalInitInvalidationTracker(_db);
        final List<? extends RoomDatabase.Callback> _callbacks = ContinueWatchingDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(final androidx.sqlite.db.SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(final androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Any FTS sync triggers are dropped before migrations run, so that statements altering
        // tables do not fire them.
        androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // These entries must match the CREATE TABLE in createAllTables(). true marks the NOT NULL columns, and
        // id alone carries a 1 in the fourth argument.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsRecords = new HashMap<String, androidx.room.util.TableInfo.Column>(6);
        // The arguments are the column name, declared type, not-null flag, primary-key position,
        // default value and origin marker. A primary-key position of 0 means the column is not
        // part of the key.
        _columnsRecords.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsRecords.put("path", new androidx.room.util.TableInfo.Column("path", "TEXT", false, 0, null, 1));
        _columnsRecords.put("last_episode_watched", new androidx.room.util.TableInfo.Column("last_episode_watched", "INTEGER", true, 0, null, 1));
        _columnsRecords.put("last_episode_completed", new androidx.room.util.TableInfo.Column("last_episode_completed", "INTEGER", true, 0, null, 1));
        _columnsRecords.put("last_updated", new androidx.room.util.TableInfo.Column("last_updated", "INTEGER", true, 0, null, 1));
        _columnsRecords.put("last_episode_watched_title", new androidx.room.util.TableInfo.Column("last_episode_watched_title", "TEXT", false, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysRecords = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesRecords = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoRecords = new androidx.room.util.TableInfo("records", _columnsRecords, _foreignKeysRecords, _indicesRecords);
        // TableInfo.read() loads the live table's columns, foreign keys and indices. Any
        // difference, such as a missing column or changed nullability, makes equals() false.
        // RoomOpenHelper then fails the open with the Expected/Found text.
        final androidx.room.util.TableInfo _existingRecords = androidx.room.util.TableInfo.read(_db, "records");
        if (!_infoRecords.equals(_existingRecords)) {
          return new RoomOpenHelper.ValidationResult(false, "records(ent.feature.evdano.db.WatchRecord).\n"
                  + " Expected:\n" + _infoRecords + "\n"
                  + " Found:\n" + _existingRecords);
        }
        // This check is reached only when records matched, because the first mismatch returns
        // immediately.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsEpisodePositions = new HashMap<String, androidx.room.util.TableInfo.Column>(2);
        _columnsEpisodePositions.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsEpisodePositions.put("position", new androidx.room.util.TableInfo.Column("position", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysEpisodePositions = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesEpisodePositions = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoEpisodePositions = new androidx.room.util.TableInfo("episode_positions", _columnsEpisodePositions, _foreignKeysEpisodePositions, _indicesEpisodePositions);
        final androidx.room.util.TableInfo _existingEpisodePositions = androidx.room.util.TableInfo.read(_db, "episode_positions");
        if (!_infoEpisodePositions.equals(_existingEpisodePositions)) {
          return new RoomOpenHelper.ValidationResult(false, "episode_positions(ent.feature.evdano.db.EpisodePosition).\n"
                  + " Expected:\n" + _infoEpisodePositions + "\n"
                  + " Found:\n" + _existingEpisodePositions);
        }
        // Both tables matched, so the open proceeds.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d3e227e73fb621aa761cb7c29bcc84e9", "cb38381aecf208d3365dc4f752d2c200");
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The configured factory creates the SQLite helper from the database name and this callback.
    // The file is opened only when a readable or writable database is first requested.
    final androidx.sqlite.db.SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // An empty set, consistent with getAutoMigrations() returning no migrations.
    final HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>> _autoMigrationSpecs = new HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>>();
    return _autoMigrationSpecs;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO class reports the converter classes it needs. The list from EpisodePositionDao_Impl
    // is empty.
    _typeConvertersMap.put(WatchRecordDao.class, RecordDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EpisodePositionDao.class, EpisodePositionDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public WatchRecordDao watchRecordDao() {
    // The first check avoids taking the lock once the DAO exists. The second check inside
    // synchronized stops two threads that both saw null from building two instances.
    if (_watchRecordDao != null) {
      return _watchRecordDao;
    } else {
      synchronized(this) {
        if(_watchRecordDao == null) {
          _watchRecordDao = new RecordDao_Impl(this);
        }
        return _watchRecordDao;
      }
    }
  }

  @Override
  public EpisodePositionDao episodePositionDao() {
    // Same double-checked creation as watchRecordDao(), guarded by the same monitor.
    if (_episodePositionDao != null) {
      return _episodePositionDao;
    } else {
      synchronized(this) {
        if(_episodePositionDao == null) {
          _episodePositionDao = new EpisodePositionDao_Impl(this);
        }
        return _episodePositionDao;
      }
    }
  }
}
