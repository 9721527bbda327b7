package ent.feature.evdano.db.watchlist;

import java.util.Collection;
import java.util.List;

import ws.h_2;
import ws.o_2;

public interface WatchlistDao {
    o_2<List<WatchList>> loadRecent(int limit);

    h_2<WatchList> findById(long id);

    o_2<Boolean> existsById(long id);

    ws.b_2 insertAll(Collection<WatchList> records);

    ws.b_2 deleteById(long id);

    /**
     * Unlike the other methods, deleteAll returns nothing and completes its work before returning.
     */
    void deleteAll();
}
