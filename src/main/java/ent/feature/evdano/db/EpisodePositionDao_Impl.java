/*
 * Implements EpisodePositionDao on Room. Each method returns a deferred Rx source whose body runs
 * the SQL only when subscribed, on the subscribing thread. insertPosition() upserts a row inside a
 * transaction. getPosition() reads the single position column for an id. deletePosition() removes
 * the row by id through a reusable prepared statement. All three work against the RoomDatabase
 * passed to the constructor.
 */
package ent.feature.evdano.db;

import android.database.Cursor;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import io.reactivex.rxjava3.core.Completable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EpisodePositionDao_Impl implements EpisodePositionDao {
  public final RoomDatabase __db;

  public final androidx.room.EntityUpsertionAdapter<EpisodePosition> __insertionAdapterOfEpisodePosition;

  public final SharedSQLiteStatement __deleteStatement;

  public EpisodePositionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The upsertion adapter first tries the INSERT. When that fails on the unique id, it runs the
    // UPDATE for the same row instead, so saving a position for an episode that already has one
    // replaces the old value.
    this.__insertionAdapterOfEpisodePosition = new androidx.room.EntityUpsertionAdapter<EpisodePosition>(new androidx.room.EntityInsertionAdapter<EpisodePosition>(__db) {
      @Override
      public String createQuery() {
        return "INSERT INTO `episode_positions` (`id`,`position`) VALUES (?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, EpisodePosition value) {
        // The int position is bound through bindLong, which widens it without loss.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.position);
      }
    }, new androidx.room.EntityDeletionOrUpdateAdapter<EpisodePosition>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE `episode_positions` SET `id` = ?,`position` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, EpisodePosition value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.position);
        // The third placeholder is the WHERE id, so the matching row is rewritten with the same id
        // and the new position.
        stmt.bindLong(3, value.id);
      }
    });
    // The DELETE is compiled once and lent out through acquire() and release(), so repeated
    // deletes can reuse the compiled statement.
    this.__deleteStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM episode_positions WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public Completable insertPosition(final EpisodePosition newPosition) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The transaction wraps both the insert attempt and any fallback update, so a failure in
        // either leaves the table unchanged.
        __db.beginTransaction();
        try {
          __insertionAdapterOfEpisodePosition.upsert(newPosition);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public io.reactivex.rxjava3.core.Maybe<Integer> getPosition(final long id) {
    final String _sql = "SELECT position FROM episode_positions WHERE id = ?";
    // Bound once, outside call(). Every run of the callable repeats the query with the same id,
    // and the statement is passed to release() only in finalize().
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return io.reactivex.rxjava3.core.Maybe.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // An empty cursor or a null cell yields null, which Maybe.fromCallable completes as
          // empty rather than as an error. ContinueWatchingManager.getEpisodePosition() turns that
          // empty result into 0.
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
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
  public Completable deletePosition(final long id) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The statement taken from acquire() is handed back through release() in the outer finally, even when
        // the delete or the transaction throws. Deleting an id with no row changes zero rows.
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = __deleteStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
          } finally {
            __db.endTransaction();
          }
        } finally {
          __deleteStatement.release(_stmt);
        }
        return null;
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    // Every column is a primitive, so no type converters are needed.
    return Collections.emptyList();
  }
}
