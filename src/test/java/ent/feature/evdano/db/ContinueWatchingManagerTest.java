/*
 * Checks, under Robolectric against the real application context, that ContinueWatchingManager
 * keeps a resume position per episode and a newest-first list of watch records. setUp makes the
 * main-thread scheduler inline before it builds the manager, and reset undoes that, so each test
 * can chain blockingGet, blockingAwait and blockingFirst on one thread.
 */
package ent.feature.evdano.db;

import static org.junit.Assert.assertEquals;

import ent.feature.evdano.api.EpisodeData;

import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContinueWatchingManagerTest {
    ContinueWatchingManager manager;

    @Before
    public void setUp() {
        // Any work handed to the Android main-thread scheduler runs inline on the calling thread
        // instead of being queued on the looper.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        manager = new ContinueWatchingManager(RuntimeEnvironment.getApplication());
    }

    @After
    public void reset() {
        // Restores the default handler so the override does not carry into other tests.
        RxAndroidPlugins.reset();
    }

    @Test
    public void episodeResumesAtTheSavedPositionUntilItIsCleared() {
        EpisodeData episode = new EpisodeData();
        episode.id = 7;

        // 0 is the value read when no position has been stored, and it is read again after the
        // delete below.
        assertEquals(0, (int) manager.getEpisodePosition(episode).blockingGet());
        manager.savePosition(episode, 95).blockingAwait();
        assertEquals(95, (int) manager.getEpisodePosition(episode).blockingGet());

        manager.deleteEpisodePosition(episode).blockingAwait();
        assertEquals(0, (int) manager.getEpisodePosition(episode).blockingGet());
    }

    @Test
    public void hiddenRecordLeavesTheListAndUndoBringsItBack() {
        WatchRecord first = new WatchRecord(1, "/show/1", 11, 0, 2000, "Episode 11");
        WatchRecord second = new WatchRecord(2, "/show/2", 21, 0, 1000, "Episode 21");
        manager.saveRecords(Arrays.asList(first, second)).blockingAwait();

        // Swipe-hide: the record is stored again with no update time, which takes it off the list.
        manager.resetAndInsertRecords(Collections.singleton(first)).blockingAwait();
        List<WatchRecord> shown = manager.getRecordsPage(20).blockingFirst();
        assertEquals(1, shown.size());
        assertEquals(2, shown.get(0).getId());
        // The hide must leave the caller's object unchanged, still holding 2000, because undo
        // saves that same object back.
        assertEquals(2000, first.getLastUpdated());

        // Undo saves the hidden record as it was, newest first again.
        manager.saveRecords(Collections.singleton(first)).blockingAwait();
        shown = manager.getRecordsPage(20).blockingFirst();
        assertEquals(2, shown.size());
        // The first record sorts ahead again because its 2000 is newer than the second record's
        // 1000.
        assertEquals(1, shown.get(0).getId());
    }
}
