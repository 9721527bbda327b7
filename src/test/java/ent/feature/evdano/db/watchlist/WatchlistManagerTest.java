/*
 * Checks under Robolectric that a show added through WatchlistManager is reported as in the
 * watchlist, is listed and can be read back until deleteShow removes it. The main-thread scheduler
 * is made inline before each test and reset after it, so the blocking calls run on the test
 * thread.
 */
package ent.feature.evdano.db.watchlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import ent.feature.evdano.api.ShowData;

import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WatchlistManagerTest {

    @Before
    public void mainThreadRunsInline() {
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void reset() {
        RxAndroidPlugins.reset();
    }

    @Test
    public void addedShowIsKeptInTheWatchlistUntilRemoved() throws Exception {
        WatchlistManager manager = new WatchlistManager(RuntimeEnvironment.getApplication());
        ShowData show = new ShowData();
        show.showId = 42;
        show.showTitle = "Kapuso Show";

        // The add path the view model takes: find or create the entry, stamp it, save the show,
        // store the row. Only stamped rows are listed.
        WatchList entry = manager.addShow(show).blockingGet();
        // Without this stamp the stored row would not be listed, and observeShows would return an
        // empty list.
        entry.touchLastUpdated();
        // andThen subscribes deleteRecord only after saveShow completes, and blockingAwait waits
        // for both steps.
        manager.saveShow(entry, show).andThen(manager.deleteRecord(entry)).blockingAwait();

        assertTrue(manager.isInWatchlist(42).blockingFirst());
        // Up to 20 rows are requested, and the one stamped entry is the only row.
        assertEquals(1, manager.observeShows(20).blockingFirst().size());
        assertEquals("Kapuso Show", manager.loadShow(entry).blockingGet().getShowTitle());

        manager.deleteShow(show).blockingAwait();

        // Deleting by the show clears both the membership check and the listing.
        assertFalse(manager.isInWatchlist(42).blockingFirst());
        assertTrue(manager.observeShows(20).blockingFirst().isEmpty());
    }
}
