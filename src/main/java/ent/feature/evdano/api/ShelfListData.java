/*
 * Holds the carousel shows and shelf list read from JSON, and turns the carousel into one extra
 * shelf with fixed details; shelf is only set once buildShelf has run.
 */
package ent.feature.evdano.api;

import java.util.List;

public class ShelfListData
{
    public ShelfData getShelf()
    {
        return shelf;
    }

    public ShelfDetailsData[] getShelves()
    {
        // A missing shelves field comes back as an empty array, so callers can loop over the
        // result without a null check.
        return shelves != null ? shelves : new ShelfDetailsData[0];
    }

    public void buildShelf()
    {
        // Needs carousel to be non-null; otherwise the loop below throws NullPointerException.
        shelf = new ShelfData();

        ShelfDetailsData details = new ShelfDetailsData();
        details.shelfId = 32767;
        details.label = "Full Episodes";
        details.isLatest = 0;

        shelf.details = details;

        // Status 1 makes ShowData.isActive return false for every show in the carousel.
        for (ShowData show : carousel)
            if (show != null)
                show.status = 1;

        // The shelf holds the same list object as carousel, not a copy.
        shelf.shows = carousel;
        shelf.removeNullShows();
    }

    public List<ShowData> carousel;
    public ShelfDetailsData[] shelves;
    public transient ShelfData shelf;
}
