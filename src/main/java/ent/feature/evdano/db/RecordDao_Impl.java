/*
 * Reads and writes `WatchRecord` rows in the `records` table through Room. The list, id and paging
 * queries skip rows whose `last_updated` is 0 or less and return the newest first. `getRecords`
 * and `getRecordIds` emit again whenever the table changes. `getRecord` runs once for each
 * subscription and ignores `last_updated`. Writes go through one upsert adapter inside a
 * transaction, so each new write is seen by every live `records` observable and paging source. All
 * methods share the `database` field, and each query statement is taken from Room's pool and
 * handed back only when its callable is collected.
 */
package ent.feature.evdano.db;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.paging.PagingSource;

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

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;

import androidx.room.rxjava3.RxRoom;

public final class RecordDao_Impl implements WatchRecordDao {
    /**
     * Every query, transaction and table invalidation in this class goes through this one
     * instance.
     */
    public final RoomDatabase database;

    /**
     * Only `insertRecords` uses this adapter. It first tries the insert statement below, and when
     * that fails on a unique key conflict (for example an id that already exists), it runs the
     * update statement instead.
     */
    public final EntityUpsertionAdapter<WatchRecord> insertionAdapter;

    public RecordDao_Impl(RoomDatabase __db) {
        database = __db;
        // Inserts new rows and updates rows whose id already exists.
        insertionAdapter = new EntityUpsertionAdapter<>(new EntityInsertionAdapter<WatchRecord>(__db) {
            @Override
            public String createQuery() {
                // Placeholders are bound by position in bind() below: 1 id, 2 path, 3 last watched, 4
                // last completed, 5 last updated, 6 title. If this column list is reordered
                // without changing the bind indices, values land in the wrong columns.
                return "INSERT INTO `records` (`id`,`path`,`last_episode_watched`,`last_episode_completed`,`last_updated`,`last_episode_watched_title`) VALUES (?,?,?,?,?,?)";
            }

            // Nullable String fields (`path` and `title`) get `bindNull` when null. The long
            // fields are bound directly, so a row written here never has NULL in columns 3 to 5.
            @Override
            public void bind(SupportSQLiteStatement statement, WatchRecord entity) {
                statement.bindLong(1, entity.getId());
                if (entity.getPath() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getPath());
                }
                statement.bindLong(3, entity.getLastEpisodeWatched());
                statement.bindLong(4, entity.getLastEpisodeCompleted());
                statement.bindLong(5, entity.getLastUpdated());
                if (entity.getLastEpisodeWatchedTitle() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getLastEpisodeWatchedTitle());
                }
            }
        }, new EntityDeletionOrUpdateAdapter<WatchRecord>(__db) {
            // The update has seven placeholders: six for the SET list, in the same order as the
            // insert, and one more for the WHERE clause.
            @Override
            public String createQuery() {
                return "UPDATE `records` SET `id` = ?,`path` = ?,`last_episode_watched` = ?,`last_episode_completed` = ?,`last_updated` = ?,`last_episode_watched_title` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, WatchRecord entity) {
                statement.bindLong(1, entity.getId());
                if (entity.getPath() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getPath());
                }
                statement.bindLong(3, entity.getLastEpisodeWatched());
                statement.bindLong(4, entity.getLastEpisodeCompleted());
                statement.bindLong(5, entity.getLastUpdated());
                if (entity.getLastEpisodeWatchedTitle() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getLastEpisodeWatchedTitle());
                }
                // The id is bound a second time for the WHERE clause. For an entity with id 12
                // this runs `SET id = 12, ... WHERE id = 12`, so the key of the updated row stays
                // the same.
                statement.bindLong(7, entity.getId());
            }
        });
    }

    /**
     * The entity holds only long and String fields, which SQLite stores directly, so no type
     * converters are needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Observable<List<WatchRecord>> getRecords(int limit) {
        // A record with `last_updated` of 0 is left out here but can still be read by `getRecord`.
        // SQLite treats a negative LIMIT as no limit, and a limit of 0 returns no rows.
        final String _sql = "SELECT * FROM records WHERE last_updated > 0 ORDER BY last_updated DESC LIMIT ?";
        // The statement gets one argument slot from Room's pool. It is not released after each
        // run, because the observable re-runs the same bound statement each time the table
        // changes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, limit);
        // `createObservable` runs `call()` again each time the `records` table is invalidated, for
        // example after `insertRecords` commits. Each subscriber then gets a freshly built list.
        return RxRoom.createObservable(database, false, new String[]{"records"}, new Callable<List<WatchRecord>>() {
            @Override
            public List<WatchRecord> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column positions are looked up by name on each run, so the column order of
                    // `SELECT *` does not matter. A renamed or missing column throws here, before
                    // any row is read.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
                    final int _cursorIndexOfLastEpisodeWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "last_episode_watched");
                    final int _cursorIndexOfLastEpisodeCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "last_episode_completed");
                    final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated");
                    final int _cursorIndexOfLastEpisodeWatchedTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "last_episode_watched_title");
                    // The list is sized from the cursor's row count, so it does not grow while
                    // rows are added.
                    final List<WatchRecord> _result = new ArrayList<WatchRecord>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final WatchRecord _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpPath;
                        // `path` may be NULL in the table. It is read as a Java null, not as an
                        // empty string.
                        if (_cursor.isNull(_cursorIndexOfPath)) {
                            _tmpPath = null;
                        } else {
                            _tmpPath = _cursor.getString(_cursorIndexOfPath);
                        }
                        final long _tmpLastEpisodeWatched;
                        _tmpLastEpisodeWatched = _cursor.getLong(_cursorIndexOfLastEpisodeWatched);
                        final long _tmpLastEpisodeCompleted;
                        _tmpLastEpisodeCompleted = _cursor.getLong(_cursorIndexOfLastEpisodeCompleted);
                        final long _tmpLastUpdated;
                        _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
                        final String _tmpLastEpisodeWatchedTitle;
                        if (_cursor.isNull(_cursorIndexOfLastEpisodeWatchedTitle)) {
                            _tmpLastEpisodeWatchedTitle = null;
                        } else {
                            _tmpLastEpisodeWatchedTitle = _cursor.getString(_cursorIndexOfLastEpisodeWatchedTitle);
                        }
                        // The arguments go in the order the `WatchRecord` constructor takes them.
                        // This is the same order as the insert columns.
                        _item = new WatchRecord(_tmpId,_tmpPath,_tmpLastEpisodeWatched,_tmpLastEpisodeCompleted,_tmpLastUpdated,_tmpLastEpisodeWatchedTitle);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed even when a column lookup or a read throws.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // The statement goes back to Room's pool only when this callable is garbage
                // collected, after which the observable can no longer re-run.
                _statement.release();
            }
        });
    }

    @Override
    public Maybe<WatchRecord> getRecord(long id) {
        // Unlike the list queries, this one has no `last_updated` filter. A record with
        // `last_updated` 0 is still found by its id.
        final String _sql = "SELECT * FROM records WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // `Maybe.fromCallable` runs the query once for each subscription and does not watch the
        // table. A null result completes the Maybe empty, without an error.
        return Maybe.fromCallable(new Callable<WatchRecord>() {
            @Override
            public WatchRecord call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
                    final int _cursorIndexOfLastEpisodeWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "last_episode_watched");
                    final int _cursorIndexOfLastEpisodeCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "last_episode_completed");
                    final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated");
                    final int _cursorIndexOfLastEpisodeWatchedTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "last_episode_watched_title");
                    final WatchRecord _result;
                    // Only the first row is read. When no row has this id, `moveToFirst` returns
                    // false and the method returns null.
                    if (_cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpPath;
                        if (_cursor.isNull(_cursorIndexOfPath)) {
                            _tmpPath = null;
                        } else {
                            _tmpPath = _cursor.getString(_cursorIndexOfPath);
                        }
                        final long _tmpLastEpisodeWatched;
                        _tmpLastEpisodeWatched = _cursor.getLong(_cursorIndexOfLastEpisodeWatched);
                        final long _tmpLastEpisodeCompleted;
                        _tmpLastEpisodeCompleted = _cursor.getLong(_cursorIndexOfLastEpisodeCompleted);
                        final long _tmpLastUpdated;
                        _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
                        final String _tmpLastEpisodeWatchedTitle;
                        if (_cursor.isNull(_cursorIndexOfLastEpisodeWatchedTitle)) {
                            _tmpLastEpisodeWatchedTitle = null;
                        } else {
                            _tmpLastEpisodeWatchedTitle = _cursor.getString(_cursorIndexOfLastEpisodeWatchedTitle);
                        }
                        _result = new WatchRecord(_tmpId,_tmpPath,_tmpLastEpisodeWatched,_tmpLastEpisodeCompleted,_tmpLastUpdated,_tmpLastEpisodeWatchedTitle);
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
    public io.reactivex.rxjava3.core.Completable insertRecords(Collection<WatchRecord> records) {
        return io.reactivex.rxjava3.core.Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // Order matters here. beginTransaction() runs before any row, and setTransactionSuccessful() runs only after
                // insertionAdapter.upsert has returned for the whole collection. endTransaction() is in finally, so
                // it also runs when a row throws. An empty collection still goes through all three
                // calls.
                database.beginTransaction();
                try {
                    // If any row throws, `setTransactionSuccessful` is skipped, so
                    // `endTransaction` rolls back every row already written in this call. Nothing
                    // runs until the Completable is subscribed.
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
    public PagingSource<Integer, WatchRecord> getDataSourceFactory() {
        // Same filter and order as `getRecords`, but with no LIMIT. `LimitOffsetPagingSource`
        // wraps the query with its own LIMIT and OFFSET for each page it loads.
        final String _sql = "SELECT * FROM records WHERE last_updated > 0 ORDER BY last_updated DESC";
        // This query takes no arguments, so the statement is acquired with zero slots.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The source watches the `records` table and is invalidated when it changes. The paging
        // library then builds a new source from this method, which acquires a new statement.
        return new androidx.room.paging.LimitOffsetPagingSource<WatchRecord>(_statement, database, "records") {
            @Override
            public List<WatchRecord> convertRows(Cursor cursor) {
                final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                final int _cursorIndexOfPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "path");
                final int _cursorIndexOfLastEpisodeWatched = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "last_episode_watched");
                final int _cursorIndexOfLastEpisodeCompleted = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "last_episode_completed");
                final int _cursorIndexOfLastUpdated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "last_updated");
                final int _cursorIndexOfLastEpisodeWatchedTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "last_episode_watched_title");
                final List<WatchRecord> _result = new ArrayList<WatchRecord>(cursor.getCount());
                while (cursor.moveToNext()) {
                    final WatchRecord _item;
                    final long _tmpId;
                    _tmpId = cursor.getLong(_cursorIndexOfId);
                    final String _tmpPath;
                    if (cursor.isNull(_cursorIndexOfPath)) {
                        _tmpPath = null;
                    } else {
                        _tmpPath = cursor.getString(_cursorIndexOfPath);
                    }
                    final long _tmpLastEpisodeWatched;
                    _tmpLastEpisodeWatched = cursor.getLong(_cursorIndexOfLastEpisodeWatched);
                    final long _tmpLastEpisodeCompleted;
                    _tmpLastEpisodeCompleted = cursor.getLong(_cursorIndexOfLastEpisodeCompleted);
                    final long _tmpLastUpdated;
                    _tmpLastUpdated = cursor.getLong(_cursorIndexOfLastUpdated);
                    final String _tmpLastEpisodeWatchedTitle;
                    if (cursor.isNull(_cursorIndexOfLastEpisodeWatchedTitle)) {
                        _tmpLastEpisodeWatchedTitle = null;
                    } else {
                        _tmpLastEpisodeWatchedTitle = cursor.getString(_cursorIndexOfLastEpisodeWatchedTitle);
                    }
                    _item = new WatchRecord(_tmpId,_tmpPath,_tmpLastEpisodeWatched,_tmpLastEpisodeCompleted,_tmpLastUpdated,_tmpLastEpisodeWatchedTitle);
                    _result.add(_item);
                }
                return _result;
            }
        };
    }

    @Override
    public Observable<long[]> getRecordIds(int limit) {
        // Same filter, order and LIMIT handling as `getRecords`, but only the id column is
        // selected. This avoids building `WatchRecord` objects.
        final String _sql = "SELECT id FROM records WHERE last_updated > 0 ORDER BY last_updated DESC LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, limit);
        return RxRoom.createObservable(database, false, new String[]{"records"}, new Callable<long[]>() {
            @Override
            public long[] call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // The array length comes from the row count, and `_index` fills it from 0 up.
                    // Three matching rows give an array of three ids, newest first.
                    final long[] _result = new long[_cursor.getCount()];
                    int _index = 0;
                    while (_cursor.moveToNext()) {
                        final long _item;
                        // Column 0 is `id`, the only selected column, so it is read by position
                        // without a name lookup.
                        _item = _cursor.getLong(0);
                        _result[_index] = _item;
                        _index ++;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Returns the pooled statement once this callable is collected, as in
                // `getRecords`.
                _statement.release();
            }
        });
    }
}
