package ent.feature.evdano.db;

import androidx.paging.PagingSource;

import java.util.Collection;
import java.util.List;

import ws.b_2;
import ws.o_2;

/**
 * Dao interface for accessing Watch records table.
 */
public interface WatchRecordDao {
    o_2<List<WatchRecord>> getRecords(int limit);

    /**
     * ContinueWatchingManager.insertRecord supplies a new WatchRecord built from the show as the
     * fallback for this lookup.
     */
    ws.h_2<WatchRecord> getRecord(long id);

    o_2<long[]> getRecordIds(int limit);

    PagingSource<Integer, WatchRecord> getDataSourceFactory();

    b_2 insertRecords(Collection<WatchRecord> records);
}
