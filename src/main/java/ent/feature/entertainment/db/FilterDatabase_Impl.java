package ent.feature.entertainment.db;

import d7.h_2;
import d7.i_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import v6.s_2;
import v6.u_2;

public final class FilterDatabase_Impl extends FilterDatabase {
  public volatile FilterDao _filterDao;

  @Override
  public i_2 h(final v6.g_2 config) {
    final u_2 _openCallback = new u_2(config, new u_2.b_2(1) {
      @Override
      public void a(final h_2 _db) {
        // The columns and index created here must match the expected schema built in g, or
        // validation fails when the database opens.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `filters` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tag_id` INTEGER NOT NULL, `tag_name` TEXT NOT NULL, `type` INTEGER NOT NULL, `last_used` INTEGER NOT NULL)");
        // Allows at most one row per tag id and feed type, so inserting a duplicate pair fails
        // under INSERT OR ABORT.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_filters_tag_id_type` ON `filters` (`tag_id`, `type`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8e62ae50f574acad69ce84838bf14ed1')");
      }

      @Override
      public void b(final h_2 _db) {
        // Drops the only table before handing the handle to any registered callbacks.
        _db.execSQL("DROP TABLE IF EXISTS `filters`");
        final List<? extends s_2.b_2> _callbacks = FilterDatabase_Impl.this.h;
        if (_callbacks != null) {
          for (final s_2.b_2 _callback : _callbacks) {
            _callback.b(_db);
          }
        }
      }

      @Override
      public void c(final h_2 _db) {
        final List<? extends s_2.b_2> _callbacks = FilterDatabase_Impl.this.h;
        if (_callbacks != null) {
          for (final s_2.b_2 _callback : _callbacks) {
            _callback.a(_db);
          }
        }
      }

      @Override
      public void d(final h_2 _db) {
        // The handle is stored in a, and x runs, before any callback receives it.
        FilterDatabase_Impl.this.a = _db;
        FilterDatabase_Impl.this.x(_db);
        final List<? extends s_2.b_2> _callbacks = FilterDatabase_Impl.this.h;
        if (_callbacks != null) {
          for (final s_2.b_2 _callback : _callbacks) {
            _callback.c(_db);
          }
        }
      }

      @Override
      public void e(final h_2 _db) {
      }

      @Override
      public void f(final h_2 _db) {
        a7.b_2.a(_db);
      }

      @Override
      public u_2.c_2 g(final h_2 _db) {
        final HashMap<String, a7.d_2.a_2> _columnsFilters = new HashMap<String, a7.d_2.a_2>(5);
        _columnsFilters.put("id", new a7.d_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsFilters.put("tag_id", new a7.d_2.a_2("tag_id", "INTEGER", true, 0, null, 1));
        _columnsFilters.put("tag_name", new a7.d_2.a_2("tag_name", "TEXT", true, 0, null, 1));
        _columnsFilters.put("type", new a7.d_2.a_2("type", "INTEGER", true, 0, null, 1));
        _columnsFilters.put("last_used", new a7.d_2.a_2("last_used", "INTEGER", true, 0, null, 1));
        final HashSet<a7.d_2.c_2> _foreignKeysFilters = new HashSet<a7.d_2.c_2>(0);
        final HashSet<a7.d_2.e_2> _indicesFilters = new HashSet<a7.d_2.e_2>(1);
        _indicesFilters.add(new a7.d_2.e_2("index_filters_tag_id_type", true, Arrays.asList("tag_id", "type"), Arrays.asList("ASC", "ASC")));
        final a7.d_2 _infoFilters = new a7.d_2("filters", _columnsFilters, _foreignKeysFilters, _indicesFilters);
        final a7.d_2 _existingFilters = a7.d_2.a(_db, "filters");
        // Any difference from the expected shape, such as an extra column or a changed index,
        // reports both the expected and the found schema instead of passing.
        if (!_infoFilters.equals(_existingFilters)) {
          return new u_2.c_2(false, "filters(ent.feature.entertainment.db.Filter).\n"
                  + " Expected:\n" + _infoFilters + "\n"
                  + " Found:\n" + _existingFilters);
        }
        return new u_2.c_2(true, null);
      }
    }, "8e62ae50f574acad69ce84838bf14ed1", "0c350dec9956d3582e8934a13bf78e20");
    final i_2.b_2 _sqliteConfig = i_2.b_2.a(config.a).d(config.b).c(_openCallback).b();
    final i_2 _helper = config.c.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public androidx.room.d_2 g() {
    // Both maps are empty because filters has no shadow tables and no views; it is the only table
    // named.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new androidx.room.d_2(this, _shadowTablesMap, _viewTables, "filters");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> q() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // FilterDaoImpl lists no converters, so this maps it to an empty list.
    _typeConvertersMap.put(FilterDao.class, FilterDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends w6.a_2>> p() {
    // No auto-migration specs are declared, and j below returns no auto-migrations.
    final HashSet<Class<? extends w6.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends w6.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<w6.b_2> j(
      final Map<Class<? extends w6.a_2>, w6.a_2> autoMigrationSpecsMap) {
    final List<w6.b_2> _autoMigrations = new ArrayList<w6.b_2>();
    return _autoMigrations;
  }

  @Override
  public FilterDao getFilterDao() {
    // This is double-checked locking. The volatile field lets the fast path skip the lock, and the
    // second check inside the lock stops two threads from each creating a DAO.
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
