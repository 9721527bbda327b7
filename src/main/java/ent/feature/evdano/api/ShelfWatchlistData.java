/*
 * Shelf subclass that keeps its own details2, shows2 and records2 fields, and overrides getDetails
 * and getShows so that code reading a ShelfData sees these values. equals and hashCode use only
 * details2 and shows2, so two shelves that differ only in records2 are equal.
 */
package ent.feature.evdano.api;

import ent.feature.evdano.db.watchlist.WatchList;

import java.util.Objects;

import java.util.List;

/**
 * Shelf holding watchlist shows and their watchlist records.
 *
 */
public class ShelfWatchlistData extends ShelfData {

    public ShelfWatchlistData() {
    }

    /**
     * Retrieves the shelf details.
     *
     * @return Shelf details.
     */
    @Override
    public ShelfDetailsData getDetails() {
        return details2;
    }

    /**
     * Retrieves the available shows in the shelf.
     *
     * @return List of shows.
     */
    @Override
    public List<ShowData> getShows() {
        return shows2;
    }

    @Override
    public void removeNullShows() {
        if (shows2 != null) {
            // removeIf removes every element that ShowFilter matches, and it needs a list that can
            // be changed. parse supplies an ArrayList, but a list passed to the constructor may
            // not allow removal.
            shows2.removeIf(new ShowFilter());
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        // Requires the exact same class, so a plain ShelfData or another subclass is never equal
        // to this one.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final ShelfWatchlistData that = (ShelfWatchlistData) obj;
        return Objects.equals(details2, that.details2) && Objects.equals(shows2, that.shows2);
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Uses the same two fields as equals. For example, null details (hash 0) and shows with
        // hash h give 31*0 + h = h.
        int result = Objects.hashCode(details2);

        result = 31 * result + Objects.hashCode(shows2);

        return result;
    }

    /**
     * Stores the three lists as given, without copying them.
     */
    public ShelfWatchlistData(ShelfDetailsData details2, List<ShowData> shows2, List<WatchList> records2) {
        this.details2 = details2;
        this.shows2 = shows2;
        this.records2 = records2;
    }

    public ShelfDetailsData details2;
    public List<ShowData> shows2;
    public List<WatchList> records2;
}
