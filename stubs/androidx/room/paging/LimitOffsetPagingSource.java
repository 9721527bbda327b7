// Stands for androidx.room:room-paging (LimitOffsetPagingSource), which the Maven mirror does not
// serve at the app's Room version: pages a Room query with LIMIT/OFFSET on the query executor and
// invalidates itself when one of its tables changes.
package androidx.room.paging;

import android.database.Cursor;

import androidx.paging.PagingSource;
import androidx.paging.PagingState;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.ExecutorsKt;

public abstract class LimitOffsetPagingSource<Value> extends PagingSource<Integer, Value> {
    public final RoomSQLiteQuery sourceQuery;
    public final RoomDatabase db;
    private final InvalidationTracker.Observer observer;
    private final AtomicBoolean registered = new AtomicBoolean(false);

    public LimitOffsetPagingSource(RoomSQLiteQuery sourceQuery, RoomDatabase db, String... tables) {
        this.sourceQuery = sourceQuery;
        this.db = db;
        this.observer = new InvalidationTracker.Observer(tables) {
            @Override
            public void onInvalidated(Set<String> changed) {
                invalidate();
            }
        };
    }

    public abstract List<Value> convertRows(Cursor cursor);

    @Override
    public boolean getJumpingSupported() {
        return true;
    }

    @Override
    public Object load(LoadParams<Integer> params, Continuation<? super LoadResult<Integer, Value>> continuation) {
        return BuildersKt.withContext(ExecutorsKt.from(db.getQueryExecutor()),
                (scope, cont) -> loadPage(params), continuation);
    }

    public LoadResult<Integer, Value> loadPage(LoadParams<Integer> params) {
        if (registered.compareAndSet(false, true)) {
            db.getInvalidationTracker().addWeakObserver(observer);
        }
        LoadResult<Integer, Value> result = db.runInTransaction(() -> {
            // Each load counts the rows again inside its own transaction, so append and prepend
            // pages are sized against the current count. The library's source does otherwise: it
            // counts only on its first load and reuses that count for every later page.
            int itemCount = count();
            int key = params.getKey() == null ? 0 : params.getKey();
            int loadSize = params.getLoadSize();
            boolean prepend = params instanceof LoadParams.Prepend;
            int limit = prepend && key < loadSize ? key : loadSize;
            int offset;
            if (prepend) {
                offset = key < loadSize ? 0 : key - loadSize;
            } else if (params instanceof LoadParams.Append) {
                offset = key;
            } else {
                offset = key >= itemCount ? Math.max(0, itemCount - loadSize) : key;
            }
            List<Value> data = rows(limit, offset);
            int nextPosition = offset + data.size();
            Integer nextKey = data.isEmpty() || data.size() < limit || nextPosition >= itemCount ? null : nextPosition;
            Integer prevKey = offset <= 0 || data.isEmpty() ? null : offset;
            return new LoadResult.Page<>(data, prevKey, nextKey, offset, Math.max(0, itemCount - nextPosition));
        });
        db.getInvalidationTracker().refreshVersionsSync();
        return getInvalid() ? new LoadResult.Invalid<>() : result;
    }

    @Override
    public Integer getRefreshKey(PagingState<Integer, Value> state) {
        Integer anchor = state.getAnchorPosition();
        return anchor == null ? null : Math.max(0, anchor - state.getConfig().initialLoadSize / 2);
    }

    private int count() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "SELECT COUNT(*) FROM ( " + sourceQuery.getSql() + " )", sourceQuery.getArgCount());
        query.copyArgumentsFrom(sourceQuery);
        try (Cursor cursor = db.query(query)) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            query.release();
        }
    }

    private List<Value> rows(int limit, int offset) {
        int argCount = sourceQuery.getArgCount();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "SELECT * FROM ( " + sourceQuery.getSql() + " ) LIMIT ? OFFSET ?", argCount + 2);
        query.copyArgumentsFrom(sourceQuery);
        query.bindLong(argCount + 1, limit);
        query.bindLong(argCount + 2, offset);
        try (Cursor cursor = db.query(query)) {
            return convertRows(cursor);
        } finally {
            query.release();
        }
    }
}
