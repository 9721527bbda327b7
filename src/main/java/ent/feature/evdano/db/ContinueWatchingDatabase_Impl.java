package ent.feature.evdano.db;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import v6.s_2;
import v6.u_2;

/**
 * Describes the two tables, records and episode_positions, and creates, checks and drops them. The
 * column lists in a() and g() must stay in step with each other.
 */
public final class ContinueWatchingDatabase_Impl extends ContinueWatchingDatabase {
  /**
   * Volatile, so the unlocked null check in watchRecordDao() sees a DAO that is fully built.
   */
  public volatile WatchRecordDao _watchRecordDao;

  public volatile EpisodePositionDao _episodePositionDao;

  @Override
  public List<w6.b_2> j(
      final Map<Class<? extends w6.a_2>, w6.a_2> autoMigrationSpecsMap) {
    // Returns an empty list, so no automatic migrations are added here. MIGRATION_1_2 and
    // MIGRATION_2_3 are registered by ContinueWatchingManager instead.
    return new ArrayList<w6.b_2>();
  }

  @Override
  public androidx.room.d_2 g() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Every table of the schema is listed here. A new table needs adding to this list as well as
    // to a(), b() and g().
    return new androidx.room.d_2(this, _shadowTablesMap, _viewTables, "records", "episode_positions");
  }

  @Override
  public d7.i_2 h(final v6.g_2 config) {
    // This 3 equals the end version of MIGRATION_2_3 in ContinueWatchingManager.
    final u_2 _openCallback = new u_2(config, new u_2.b_2(3) {
      @Override
      public void a(final d7.h_2 _db) {
        // Only id and the three counters are NOT NULL. path and last_episode_watched_title take
        // null, for example from WatchRecord(ShowData).
        _db.execSQL("CREATE TABLE IF NOT EXISTS `records` (`id` INTEGER NOT NULL, `path` TEXT, `last_episode_watched` INTEGER NOT NULL, `last_episode_completed` INTEGER NOT NULL, `last_updated` INTEGER NOT NULL, `last_episode_watched_title` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `episode_positions` (`id` INTEGER NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash literal is the same as the first hash argument passed after g() below. If one
        // is changed, the other must change too.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd3e227e73fb621aa761cb7c29bcc84e9')");
      }

      @Override
      public void b(final d7.h_2 _db) {
        // Tables are dropped before the registered callbacks run, so callbacks see the schema
        // already gone.
        _db.execSQL("DROP TABLE IF EXISTS `records`");
        _db.execSQL("DROP TABLE IF EXISTS `episode_positions`");
        final List<? extends s_2.b_2> _callbacks = ContinueWatchingDatabase_Impl.this.h;
        if (_callbacks != null) {
          for (s_2.b_2 _callback : _callbacks) {
            _callback.b(_db);
          }
        }
      }

      @Override
      public void c(final d7.h_2 _db) {
        final List<? extends s_2.b_2> _callbacks = ContinueWatchingDatabase_Impl.this.h;
        if (_callbacks != null) {
          for (s_2.b_2 _callback : _callbacks) {
            _callback.a(_db);
          }
        }
      }

      @Override
      public void d(final d7.h_2 _db) {
        // The field is set and x() is called before any callback's c() runs.
        ContinueWatchingDatabase_Impl.this.a = _db;
        ContinueWatchingDatabase_Impl.this.x(_db);
        final List<? extends s_2.b_2> _callbacks = ContinueWatchingDatabase_Impl.this.h;
        if (_callbacks != null) {
          for (s_2.b_2 _callback : _callbacks) {
            _callback.c(_db);
          }
        }
      }

      @Override
      public void e(final d7.h_2 _db) {
      }

      @Override
      public void f(final d7.h_2 _db) {
        a7.b_2.a(_db);
      }

      @Override
      public u_2.c_2 g(final d7.h_2 _db) {
        // These entries must match the CREATE TABLE in a(). true marks the NOT NULL columns, and
        // id alone carries a 1 in the fourth argument.
        final HashMap<String, a7.d_2.a_2> _columnsRecords = new HashMap<String, a7.d_2.a_2>(6);
        _columnsRecords.put("id", new a7.d_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsRecords.put("path", new a7.d_2.a_2("path", "TEXT", false, 0, null, 1));
        _columnsRecords.put("last_episode_watched", new a7.d_2.a_2("last_episode_watched", "INTEGER", true, 0, null, 1));
        _columnsRecords.put("last_episode_completed", new a7.d_2.a_2("last_episode_completed", "INTEGER", true, 0, null, 1));
        _columnsRecords.put("last_updated", new a7.d_2.a_2("last_updated", "INTEGER", true, 0, null, 1));
        _columnsRecords.put("last_episode_watched_title", new a7.d_2.a_2("last_episode_watched_title", "TEXT", false, 0, null, 1));
        final HashSet<a7.d_2.c_2> _foreignKeysRecords = new HashSet<a7.d_2.c_2>(0);
        final HashSet<a7.d_2.e_2> _indicesRecords = new HashSet<a7.d_2.e_2>(0);
        final a7.d_2 _infoRecords = new a7.d_2("records", _columnsRecords, _foreignKeysRecords, _indicesRecords);
        final a7.d_2 _existingRecords = a7.d_2.a(_db, "records");
        if (!_infoRecords.equals(_existingRecords)) {
          // Returns at the first table that differs, so episode_positions is not compared when
          // records already mismatches.
          return new u_2.c_2(false, "records(ent.feature.evdano.db.WatchRecord).\n"
                  + " Expected:\n" + _infoRecords + "\n"
                  + " Found:\n" + _existingRecords);
        }
        final HashMap<String, a7.d_2.a_2> _columnsEpisodePositions = new HashMap<String, a7.d_2.a_2>(2);
        _columnsEpisodePositions.put("id", new a7.d_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsEpisodePositions.put("position", new a7.d_2.a_2("position", "INTEGER", true, 0, null, 1));
        final HashSet<a7.d_2.c_2> _foreignKeysEpisodePositions = new HashSet<a7.d_2.c_2>(0);
        final HashSet<a7.d_2.e_2> _indicesEpisodePositions = new HashSet<a7.d_2.e_2>(0);
        final a7.d_2 _infoEpisodePositions = new a7.d_2("episode_positions", _columnsEpisodePositions, _foreignKeysEpisodePositions, _indicesEpisodePositions);
        final a7.d_2 _existingEpisodePositions = a7.d_2.a(_db, "episode_positions");
        if (!_infoEpisodePositions.equals(_existingEpisodePositions)) {
          return new u_2.c_2(false, "episode_positions(ent.feature.evdano.db.EpisodePosition).\n"
                  + " Expected:\n" + _infoEpisodePositions + "\n"
                  + " Found:\n" + _existingEpisodePositions);
        }
        return new u_2.c_2(true, null);
      }
    }, "d3e227e73fb621aa761cb7c29bcc84e9", "cb38381aecf208d3365dc4f752d2c200");
    final d7.i_2.b_2 _sqliteConfig = d7.i_2.b_2.a(config.a).d(config.b).c(_openCallback).b();
    final d7.i_2 _helper = config.c.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public Set<Class<? extends w6.a_2>> p() {
    final HashSet<Class<? extends w6.a_2>> _autoMigrationSpecs = new HashSet<Class<? extends w6.a_2>>();
    return _autoMigrationSpecs;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> q() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Neither DAO needs type converters; both getRequiredConverters() return an empty list.
    _typeConvertersMap.put(WatchRecordDao.class, RecordDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EpisodePositionDao.class, EpisodePositionDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public WatchRecordDao watchRecordDao() {
    if (_watchRecordDao != null) {
      return _watchRecordDao;
    } else {
      // Double-checked: the second null test under the lock stops two threads from each building a
      // RecordDao_Impl.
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
