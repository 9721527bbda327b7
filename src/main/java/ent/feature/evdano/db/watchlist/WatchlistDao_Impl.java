/*
 * Carries out the watchlist DAO against the `watchlist` table through Room. `loadRecent` and
 * `existsById` re-run whenever the table changes, and `findById` runs once for each subscription.
 * Writes go through three kinds of statement: an upsert adapter for `insertAll`, and two shared
 * delete statements for `deleteById` and `deleteAll`. Each write runs in its own transaction, and
 * its commit triggers the live queries to run again. The query statements are pooled and handed
 * back when their callables are collected. The shared delete statements are taken and released
 * around each use.
 */
package ent.feature.evdano.db.watchlist;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;

import androidx.room.rxjava3.RxRoom;

public final class WatchlistDao_Impl implements WatchlistDao {
    public final RoomDatabase database;

    /**
     * One compiled statement reused by every `deleteById` call, which rebinds the id each time.
     */
    public final SharedSQLiteStatement deleteByIdStatement;

    public final SharedSQLiteStatement deleteAllStatement;

    public final EntityUpsertionAdapter<WatchList> insertionAdapter;

    public WatchlistDao_Impl(RoomDatabase __db) {
        database = __db;
        // Each use takes this statement with acquire() and must hand it back with release() in finally.
        deleteByIdStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM watchlist WHERE id = ?";
                return _query;
            }
        };
        // Used only by `deleteAll`. The statement takes no arguments, so it is acquired and
        // released without any binding.
        deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM watchlist";
                return _query;
            }
        };
        // Inserts new rows and updates rows whose id already exists.
        insertionAdapter = new EntityUpsertionAdapter<>(new EntityInsertionAdapter<WatchList>(__db) {
            // The insert placeholders are bound by position in `bind()`: 1 is id, 2 is path, 3 is
            // last_updated.
            @Override
            public String createQuery() {
                return "INSERT INTO `watchlist` (`id`,`path`,`last_updated`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, WatchList entity) {
                statement.bindLong(1, entity.getId());
                if (entity.getPath() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getPath());
                }
                statement.bindLong(3, entity.getLastUpdated());
            }
        }, new EntityDeletionOrUpdateAdapter<WatchList>(__db) {
            // This update runs when the insert hits an existing id. Placeholders 1 to 3 form the
            // SET list, and 4 is the WHERE id.
            @Override
            public String createQuery() {
                return "UPDATE `watchlist` SET `id` = ?,`path` = ?,`last_updated` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, WatchList entity) {
                statement.bindLong(1, entity.getId());
                if (entity.getPath() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getPath());
                }
                statement.bindLong(3, entity.getLastUpdated());
                // The id is bound again for the WHERE clause. An entry with id 7 gives `SET id =
                // 7, ... WHERE id = 7`, so its key stays the same.
                statement.bindLong(4, entity.getId());
            }
        });
    }

    /**
     * No type converters are needed, since the fields are long and String.
     * `WatchlistDatabase_Impl` registers this empty list for `WatchlistDao`.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public io.reactivex.rxjava3.core.Completable deleteById(long id) {
        return io.reactivex.rxjava3.core.Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // The id is bound before beginTransaction(). release(_stmt) sits in the outer finally, so
                // the statement is handed back even when beginTransaction(), the delete or endTransaction() throws.
                final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, id);
                try {
                    database.beginTransaction();
                    try {
                        // The count of deleted rows is returned by this call but not used.
                        _stmt.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return null;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    deleteByIdStatement.release(_stmt);
                }
            }
        });
    }

    @Override
    public Observable<List<WatchList>> loadRecent(int limit) {
        // Only entries with `last_updated` above 0 are returned, newest first. As in SQLite
        // generally, a negative limit means no limit and 0 returns nothing.
        final String _sql = "SELECT * FROM watchlist WHERE last_updated > 0 ORDER BY last_updated DESC LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, limit);
        // The query re-runs each time the `watchlist` table is invalidated, such as after
        // `deleteById`, `insertAll` or `deleteAll` commits.
        return RxRoom.createObservable(database, false, new String[]{"watchlist"}, new Callable<List<WatchList>>() {
            @Override
            public List<WatchList> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
                    final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated");
                    final List<WatchList> _result = new ArrayList<WatchList>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final WatchList _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpPath;
                        if (_cursor.isNull(_cursorIndexOfPath)) {
                            _tmpPath = null;
                        } else {
                            _tmpPath = _cursor.getString(_cursorIndexOfPath);
                        }
                        final long _tmpLastUpdated;
                        _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
                        // The arguments follow the `WatchList(long, String, long)` constructor
                        // order. This is the same order as the insert columns.
                        _item = new WatchList(_tmpId,_tmpPath,_tmpLastUpdated);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // The pooled statement is handed back only when this callable is collected,
                // because the observable re-runs the same bound statement.
                _statement.release();
            }
        });
    }

    @Override
    public Maybe<WatchList> findById(long id) {
        // There is no `last_updated` filter here, so an entry with time 0 is still found by its
        // id.
        final String _sql = "SELECT * FROM watchlist WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        return Maybe.fromCallable(new Callable<WatchList>() {
            @Override
            public WatchList call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
                    final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated");
                    final WatchList _result;
                    // With no matching row the method returns null, and `Maybe.fromCallable` turns
                    // that into an empty completion, not an error.
                    if (_cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpPath;
                        if (_cursor.isNull(_cursorIndexOfPath)) {
                            _tmpPath = null;
                        } else {
                            _tmpPath = _cursor.getString(_cursorIndexOfPath);
                        }
                        final long _tmpLastUpdated;
                        _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
                        _result = new WatchList(_tmpId,_tmpPath,_tmpLastUpdated);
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
    public io.reactivex.rxjava3.core.Completable insertAll(Collection<WatchList> records) {
        return io.reactivex.rxjava3.core.Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // Same bracket as insertRecords: setTransactionSuccessful() runs only after every row is
                // written, and endTransaction() always runs in finally.
                database.beginTransaction();
                try {
                    // Each entry is inserted, or updated when the insert hits a unique key
                    // conflict such as an existing id. Any other failure rolls back the whole
                    // collection.
                    insertionAdapter.upsert(records);
                    database.setTransactionSuccessful();
                    return null;
                } finally {
                    database.endTransaction();
                }
            }
        });
    }

    @Override
    public void deleteAll() {
        // This runs synchronously, unlike the other methods, which wrap a Callable. assertNotSuspendingTransaction()
        // is called before the statement is taken.
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        try {
            // When this transaction ends, Room's invalidation tracker notes the change to
            // `watchlist`, and the observables from `loadRecent` and `existsById` run again.
            database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            // The statement is handed back even when the delete or the transaction calls throw.
            deleteAllStatement.release(_stmt);
        }
    }

    @Override
    public Observable<Boolean> existsById(long id) {
        // EXISTS gives exactly one row whose value is 1 when a row with this id is present and 0
        // otherwise.
        final String _sql = "SELECT EXISTS(SELECT * FROM watchlist WHERE id = ?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        return RxRoom.createObservable(database, false, new String[]{"watchlist"}, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Boolean _result;
                    // The value is turned into a Boolean: 1 gives true and 0 gives false. The null
                    // branches cover a missing row or a NULL value; with this EXISTS query the
                    // value is 0 or 1.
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
                // Returns the pooled statement once the callable is collected, after which the
                // observable can no longer re-run.
                _statement.release();
            }
        });
    }
}
