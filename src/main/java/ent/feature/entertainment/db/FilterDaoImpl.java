/*
 * Runs the filter DAO against Room. Three statement adapters, built once in the constructor, turn
 * a Filter into INSERT, DELETE-by-id and UPDATE-by-id parameters. Each write method wraps its
 * adapter call in a transaction inside a Completable that does nothing until subscribed. Reads go
 * through a paging source over the filters table ordered by last use, and through a Single that
 * checks whether a tag and type pair is already stored. Feed types pass through
 * FilterTypeConverters as integers on every bind and read.
 */
package ent.feature.entertainment.db;

import android.database.Cursor;

import androidx.room.rxjava3.EmptyResultSetException;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.paging.PagingSource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import ent.feature.entertainment.api.ContentFeed;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

public final class FilterDaoImpl implements FilterDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<Filter> __insertionAdapterOfFilter;

  public final EntityDeletionOrUpdateAdapter<Filter> __deletionAdapterOfFilter;

  public final EntityDeletionOrUpdateAdapter<Filter> __updateAdapterOfFilter;

  public FilterDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFilter = new EntityInsertionAdapter<Filter>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL, so new filters get an autoincrement id; OR ABORT
        // together with the unique (tag_id, type) index makes a second filter for the same tag and
        // feed fail the statement.
        return "INSERT OR ABORT INTO `filters` (`id`,`tag_id`,`tag_name`,`type`,`last_used`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Filter entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.tagId);
        if (entity.tagName == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.tagName);
        }
        // Type is stored as its ordinal, so the third ContentFeed constant is written as 2.
        statement.bindLong(4, FilterTypeConverters.encodeType(entity.getType()));
        statement.bindLong(5, entity.lastUsed);
      }
    };
    this.__deletionAdapterOfFilter = new EntityDeletionOrUpdateAdapter<Filter>(__db) {
      @Override
      public String createQuery() {
        // Matches by id only, so a Filter built from a ContentItem (id 0) deletes nothing.
        return "DELETE FROM `filters` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Filter entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfFilter = new EntityDeletionOrUpdateAdapter<Filter>(__db) {
      @Override
      public String createQuery() {
        // Id is bound both as the new value and in WHERE, so the row keeps its id while every
        // other column is rewritten from the object.
        return "UPDATE OR ABORT `filters` SET `id` = ?,`tag_id` = ?,`tag_name` = ?,`type` = ?,`last_used` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Filter entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.tagId);
        if (entity.tagName == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.tagName);
        }
        statement.bindLong(4, FilterTypeConverters.encodeType(entity.getType()));
        statement.bindLong(5, entity.lastUsed);
        statement.bindLong(6, entity.getId());
      }
    };
  }

  @Override
  public Completable insert(final Collection<Filter> filters) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // endTransaction() sits in finally, so it follows beginTransaction() even when the adapter
        // throws. setTransactionSuccessful() is reached only after every filter was written.
        __db.beginTransaction();
        try {
          // A conflict on any element throws out of the adapter, so the whole batch rolls back and
          // the Completable errors.
          __insertionAdapterOfFilter.insert(filters);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable delete(final Collection<Filter> filters) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Same bracketing as insert: setTransactionSuccessful() only on success, endTransaction() always.
        __db.beginTransaction();
        try {
          __deletionAdapterOfFilter.handleMultiple(filters);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable update(final Filter filter) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Same bracketing as insert: setTransactionSuccessful() only on success, endTransaction() always.
        __db.beginTransaction();
        try {
          __updateAdapterOfFilter.handle(filter);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public PagingSource<Integer, Filter> getFilters() {
    // Most recently used first; the paging source reads this query page by page with limit and
    // offset and is invalidated when the filters table changes.
    final String _sql = "SELECT * FROM filters ORDER BY last_used DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new androidx.room.paging.LimitOffsetPagingSource<Filter>(_statement, __db, "filters") {
      @Override
      public List<Filter> convertRows(final Cursor cursor) {
        // Column positions are looked up once per page and reused for every row; a missing column
        // throws.
        final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfTagId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "tag_id");
        final int _cursorIndexOfTagName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "tag_name");
        final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "type");
        final int _cursorIndexOfLastUsed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "last_used");
        final List<Filter> _result = new ArrayList<Filter>(cursor.getCount());
        while (cursor.moveToNext()) {
          final long _tmpId;
          _tmpId = cursor.getLong(_cursorIndexOfId);
          final int _tmpTagId;
          _tmpTagId = cursor.getInt(_cursorIndexOfTagId);
          final String _tmpTagName;
          if (cursor.isNull(_cursorIndexOfTagName)) {
            _tmpTagName = null;
          } else {
            _tmpTagName = cursor.getString(_cursorIndexOfTagName);
          }
          final ContentFeed _tmpType;
          final int _tmp;
          _tmp = cursor.getInt(_cursorIndexOfType);
          // An integer outside the enum's ordinal range makes decodeType throw.
          _tmpType = FilterTypeConverters.decodeType(_tmp);
          final long _tmpLastUsed;
          _tmpLastUsed = cursor.getLong(_cursorIndexOfLastUsed);
          _result.add(new Filter(_tmpId, _tmpTagId, _tmpTagName, _tmpType, _tmpLastUsed));
        }
        return _result;
      }
    };
  }

  @Override
  public Single<Boolean> isUnused(final int tagId, final ContentFeed type) {
    // NOT EXISTS yields 1 when no row has this tag and type and 0 otherwise; if tag 7 is already
    // saved for that feed, the result is 0 and the Single emits false.
    final String _sql = "SELECT NOT EXISTS (SELECT * FROM filters WHERE tag_id = ? AND type = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Arguments are bound once here, so every subscription reruns the query with the same tag and
    // type.
    _statement.bindLong(_argIndex, tagId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, FilterTypeConverters.encodeType(type));
    return androidx.room.rxjava3.RxRoom.createSingle(new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            if (_tmp == null) {
              _result = null;
            } else {
              _result = _tmp != 0;
            }
          } else {
            _result = null;
          }
          // Covers both an empty cursor and a NULL column; in either case the Single errors with
          // EmptyResultSetException instead of emitting.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query object to Room when the callable is garbage collected, since the
      // statement is reused across subscriptions until then.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Empty because feed types go through FilterTypeConverters directly in the bind and read code
   * rather than through Room converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
