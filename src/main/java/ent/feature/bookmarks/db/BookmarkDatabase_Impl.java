/*
 * Supplies the bookmarks database. It builds the open helper that creates version 1 of the schema,
 * checks an existing file against the expected table layout, clears rows and hands out a single
 * DAO. The open helper calls the callbacks below when the file is created, opened or migrated.
 * onOpen also starts the invalidation tracker, which lets the DAO's observable queries re-run
 * after writes to bookmarks.
 */
package ent.feature.bookmarks.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The central database used to write all bookmarks.
 */
public final class BookmarkDatabase_Impl extends BookmarkDatabase {
  /**
   * Volatile, so a DAO published by one thread is seen fully built by the others; getBookmarkDao
   * relies on this.
   */
  public volatile BookmarkDao bookmarkDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // This is version 1 of the schema. The first string after the delegate is the same identity
    // hash that createAllTables writes into room_master_table, and the helper compares the stored
    // value with it on open.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // thumbnail_url is the only nullable column. id comes from AUTOINCREMENT, which is why
        // inserts pass NULL for a new id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bookmarks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content_id` INTEGER NOT NULL, `content_type` TEXT NOT NULL, `title` TEXT NOT NULL, `thumbnail_url` TEXT, `web_url` TEXT NOT NULL, `site` INTEGER NOT NULL, `bookmarked` INTEGER NOT NULL)");
        // This unique index rejects a second row with the same content_id and content_type, and
        // the DAO's OR ABORT insert turns that rejection into a failed batch.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_bookmarks_content_id_content_type` ON `bookmarks` (`content_id`, `content_type`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // OR REPLACE on a fixed row id keeps a single identity row however many times this runs.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '22b3617aae6ac9619e22ccc67dcec695')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the bookmarks table is dropped. Registered callbacks are then told of the
        // destructive migration, and a null callback list is skipped.
        _db.execSQL("DROP TABLE IF EXISTS `bookmarks`");
        if (BookmarkDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = BookmarkDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            BookmarkDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (BookmarkDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = BookmarkDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            BookmarkDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database handle is stored before the invalidation tracker is set up on it, and
        // registered callbacks run only after both.
        BookmarkDatabase_Impl.this.mDatabase = _db;
        BookmarkDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (BookmarkDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = BookmarkDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            BookmarkDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected layout of bookmarks. For each column the third argument marks NOT
        // NULL and the fourth gives its primary-key position, so id is position 1 and every other
        // column is 0.
        final HashMap<String, TableInfo.Column> _columnsBookmarks = new HashMap<String, TableInfo.Column>(8);
        _columnsBookmarks.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsBookmarks.put("content_id", new TableInfo.Column("content_id", "INTEGER", true, 0, null, 1));
        _columnsBookmarks.put("content_type", new TableInfo.Column("content_type", "TEXT", true, 0, null, 1));
        _columnsBookmarks.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsBookmarks.put("thumbnail_url", new TableInfo.Column("thumbnail_url", "TEXT", false, 0, null, 1));
        _columnsBookmarks.put("web_url", new TableInfo.Column("web_url", "TEXT", true, 0, null, 1));
        _columnsBookmarks.put("site", new TableInfo.Column("site", "INTEGER", true, 0, null, 1));
        _columnsBookmarks.put("bookmarked", new TableInfo.Column("bookmarked", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookmarks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBookmarks = new HashSet<TableInfo.Index>(1);
        // This must match the index made in createAllTables, unique and with both columns
        // ascending, or validation fails.
        _indicesBookmarks.add(new TableInfo.Index("index_bookmarks_content_id_content_type", true, Arrays.asList("content_id", "content_type"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoBookmarks = new TableInfo("bookmarks", _columnsBookmarks, _foreignKeysBookmarks, _indicesBookmarks);
        // Reads the actual table from the opened file. Any difference in columns, keys or indices
        // gives a failed result that carries both descriptions.
        final TableInfo _existingBookmarks = TableInfo.read(_db, "bookmarks");
        if (!_infoBookmarks.equals(_existingBookmarks)) {
          return new RoomOpenHelper.ValidationResult(false, "bookmarks(ent.feature.bookmarks.db.Bookmark).\n"
                  + " Expected:\n" + _infoBookmarks + "\n"
                  + " Found:\n" + _existingBookmarks);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "22b3617aae6ac9619e22ccc67dcec695", "7d6c3d3667e024934359b71d310b7f00");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration builds the helper, with the delegate above as its
    // callback.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Rows are deleted rather than the table dropped, so the schema and index remain. The delete
    // is committed only if it completes.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `bookmarks`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only bookmarks is tracked, with no shadow tables or views, and this is the table name the
    // DAO's observables watch.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "bookmarks");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Keyed by the DAO interface; the empty list means no converter has to be supplied for it.
    _typeConvertersMap.put(BookmarkDao.class, BookmarkDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // This database has no auto-migration specs and no auto-migrations.
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public BookmarkDao getBookmarkDao() {
    // The fast path skips the lock once the DAO exists. The second check inside the lock stops two
    // threads that both saw null from creating two instances.
    if (bookmarkDao != null) {
      return bookmarkDao;
    } else {
      synchronized(this) {
        if(bookmarkDao == null) {
          bookmarkDao = new BookmarkDao_Impl(this);
        }
        return bookmarkDao;
      }
    }
  }
}
