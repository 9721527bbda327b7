/*
 * Declares the reads of watch records (a bounded list, one record by id, bounded ids, or a paging
 * source) and a bulk insert of a collection of records.
 */
package ent.feature.evdano.db;

import androidx.paging.PagingSource;

import java.util.Collection;
import java.util.List;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;

/**
 * Dao interface for accessing Watch records table.
 */
public interface WatchRecordDao {
    Observable<List<WatchRecord>> getRecords(int limit);

    io.reactivex.rxjava3.core.Maybe<WatchRecord> getRecord(long id);

    Observable<long[]> getRecordIds(int limit);

    PagingSource<Integer, WatchRecord> getDataSourceFactory();

    Completable insertRecords(Collection<WatchRecord> records);
}
