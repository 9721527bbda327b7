/*
 * Runs the bookmark DAO operations against a Room database. The three writes are wrapped in
 * Completable.fromCallable, so no SQL runs until something subscribes. Each write runs inside a
 * transaction that commits only if its statement finishes without throwing. existsByContent
 * answers once per subscription, while hasBookmarks and hasBookmarksForSite are observables that
 * Room re-queries whenever the bookmarks table changes. Each read binds its arguments when the
 * method is called, not when it is subscribed.
 */
package ent.feature.bookmarks.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.EmptyResultSetException;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

/**
 * The DAO class for bookmarks, which houses all of operations such as
 * adding, removing, and getting bookmarks.
 */
@SuppressWarnings({"unchecked"})
public final class BookmarkDao_Impl implements BookmarkDao {
  // Owns the transactions: each write method begins one on this database and ends it.
  public final RoomDatabase database;

  // Placeholders one through eight are bound in the column order of the INSERT.
  public final EntityInsertionAdapter<Bookmark> insertionAdapter;

  public final EntityDeletionOrUpdateAdapter<Bookmark> deletionAdapter;

  public final SharedSQLiteStatement deleteByContentStatement;

  public BookmarkDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<Bookmark>(database) {
      @Override
      public String createQuery() {
        // nullif turns id 0 into NULL so AUTOINCREMENT picks the id. OR ABORT makes a duplicate
        // (content_id, content_type) throw, which ends the batch before setTransactionSuccessful() runs.
        return "INSERT OR ABORT INTO `bookmarks` (`id`,`content_id`,`content_type`,`title`,`thumbnail_url`,`web_url`,`site`,`bookmarked`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Bookmark entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getContentId());
        // Null strings are bound as SQL NULL. content_type, title and web_url are NOT NULL in the
        // table, so a null in any of them makes the insert throw and the batch roll back.
        if (entity.getContentType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getContentType());
        }
        // The escaped form is what gets stored, so readers must unescape it, as the loading
        // Bookmark constructor does.
        final String _tmp = entity.escapedTitle;
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        if (entity.getThumbnailUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getThumbnailUrl());
        }
        if (entity.getWebUrl() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getWebUrl());
        }
        // The byte widens with its sign, so a site of -1 is stored as -1.
        statement.bindLong(7, entity.getSite());
        // The bookmarked column stores bookmarkedDate, not createdDate, converted through
        // DateConverter.
        statement.bindLong(8, DateConverter.toMillis(entity.getBookmarkedDate()));
      }
    };
    // Rows are matched by id alone. A bookmark built with id 0 and never reloaded matches no row,
    // because AUTOINCREMENT ids start at 1, so deleting it changes nothing.
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<Bookmark>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `bookmarks` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Bookmark entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    // One compiled statement is shared across calls, so each acquire is paired with a release in a
    // finally block whatever the delete does.
    this.deleteByContentStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM bookmarks where content_id = ? AND content_type = ?";
        return _query;
      }
    };
  }

  @Override
  public Completable deleteByContent(final long contentId, final String contentType) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteByContentStatement.acquire();
        _stmt.bindLong(1, contentId);
        if (contentType == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, contentType);
        }
        // endTransaction() always runs before the statement is released, and setTransactionSuccessful()
        // is reached only if the delete succeeds.
        try {
          database.beginTransaction();
          try {
            // Deleting a content pair that has no row affects nothing and still commits.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return null;
          } finally {
            database.endTransaction();
          }
        } finally {
          deleteByContentStatement.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable deleteBookmarks(final Collection<Bookmark> bookmarks) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // setTransactionSuccessful() runs only if every deletion succeeds; endTransaction() runs in every case.
        database.beginTransaction();
        try {
          // Each bookmark is deleted by its id. A failure part-way through undoes the earlier
          // deletions in the same batch, and the error reaches the subscriber through onError.
          deletionAdapter.handleMultiple(bookmarks);
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable insertBookmarks(final Collection<Bookmark> bookmarks) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        database.beginTransaction();
        try {
          // All rows go in under one transaction. A duplicate, including two equal pairs within
          // the same collection, rolls back every row of the batch, and the Completable fails with
          // that exception.
          insertionAdapter.insert(bookmarks);
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Boolean> existsByContent(final long contentId, final String contentType) {
    // The count 2 must match the number of placeholders bound below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT EXISTS (SELECT * FROM bookmarks WHERE content_id = ? AND content_type = ?)", 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, contentId);
    _argIndex = 2;
    if (contentType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contentType);
    }
    // createSingle runs this callable on each subscription and reuses the query bound above.
    return RxRoom.createSingle(new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Boolean _result;
          // EXISTS yields one row holding 0 or 1, which maps to false or true. The null branches
          // cover a missing row or a NULL value.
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
          // A Single cannot emit null, so a missing result becomes an EmptyResultSetException
          // instead.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Every subscription reuses the pooled query, so it is released only when this callable is
      // garbage-collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Observable<Boolean> hasBookmarks() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT EXISTS (SELECT * FROM bookmarks)", 0);
    // Passing the bookmarks table makes Room run the callable again whenever that table is
    // invalidated. An insert or delete through this database therefore pushes a fresh true or
    // false downstream.
    return RxRoom.createObservable(database,false, new String[]{"bookmarks"}, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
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
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Observable<Boolean> hasBookmarksForSite(final byte site) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT EXISTS (SELECT * FROM bookmarks WHERE site = ?)", 1);
    int _argIndex = 1;
    // The site widens with its sign, as the insert binds it, so stored values such as -1 compare
    // equal.
    _statement.bindLong(_argIndex, site);
    // Any change to bookmarks triggers a re-query, including changes for other sites, and each
    // re-query emits the flag for this site only.
    return RxRoom.createObservable(database,false, new String[]{"bookmarks"}, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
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
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Reports that this DAO needs no type converters; the database's getRequiredTypeConverters
  // registers this empty list.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
