/*
 * Declares the watchlist reads and writes, which return Rx types, plus `deleteAll`, which runs
 * synchronously.
 */
package ent.feature.evdano.db.watchlist;

import java.util.Collection;
import java.util.List;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;

public interface WatchlistDao {
    Observable<List<WatchList>> loadRecent(int limit);

    Maybe<WatchList> findById(long id);

    Observable<Boolean> existsById(long id);

    io.reactivex.rxjava3.core.Completable insertAll(Collection<WatchList> records);

    io.reactivex.rxjava3.core.Completable deleteById(long id);

    void deleteAll();
}
