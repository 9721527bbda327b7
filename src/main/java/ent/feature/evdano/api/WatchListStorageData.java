/*
 * Holds a stored watchlist with its pid and can present the watchlist as a ShelfData.
 */
package ent.feature.evdano.api;

import java.util.List;

public class WatchListStorageData {

    public String pid;
    public List<ShowData> watchlist;

    public String getPid() {
        return pid;
    }

    public ShelfData toShelf() {
        ShelfData watchlistShelf = new ShelfData();
        watchlistShelf.details = new ShelfDetailsData();
        watchlistShelf.details.label = "My Watchlist";
        watchlistShelf.details.shelfId = 262136;
        // The shelf uses this same list, not a copy.
        watchlistShelf.shows = this.watchlist;
        return watchlistShelf;
    }
}
