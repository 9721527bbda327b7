/*
 * Exercises FilterRepository against the app's Room database. Each test makes a repository and
 * drives it with blocking RxJava calls. observeUnused answers whether a tag and feed type may
 * still be saved, and insertTag and insert add rows. delete and update change those rows, and
 * getFilters hands out a paging source that the last test loads directly. The main-thread
 * scheduler is swapped for a trampoline around each test, so the blocking calls never wait on the
 * main looper.
 */
package ent.feature.entertainment.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import android.database.sqlite.SQLiteConstraintException;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ent.feature.entertainment.api.ArtistData;
import ent.feature.entertainment.api.ContentFeed;

/** Saved filters (Room table "filters"): save, one row per tag and type, delete. */
@RunWith(RobolectricTestRunner.class)
public class FilterRepositoryTest {

    @Before public void mainThreadInline() {
        // Any observeOn(mainThread()) in the repository now runs on the calling thread, so
        // blockingGet returns without the looper being run.
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After public void reset() {
        // Restores the real main-thread scheduler so later tests are not affected.
        RxAndroidPlugins.reset();
    }

    @Test public void saveMarksTagAndTypeUsedUntilDeleted() {
        FilterRepository repository = new FilterRepository(RuntimeEnvironment.getApplication());
        ArtistData artist = new ArtistData();
        artist.id = 7;
        artist.name = "Artist Seven";

        // A fresh database holds no row for tag 7, so the pair starts out free.
        assertTrue(repository.observeUnused(artist, ContentFeed.ARTIST_PHOTOS).blockingGet());
        repository.insertTag(artist, ContentFeed.ARTIST_PHOTOS).blockingAwait();
        assertFalse(repository.observeUnused(artist, ContentFeed.ARTIST_PHOTOS).blockingGet());
        // another type of the same tag is still free
        assertTrue(repository.observeUnused(artist, ContentFeed.ARTIST_VIDEOS).blockingGet());
        // the unique index refuses the same tag and type twice
        repository.insertTag(artist, ContentFeed.ARTIST_PHOTOS).test().awaitDone(5, TimeUnit.SECONDS)
                .assertError(SQLiteConstraintException.class);

        // The filter passed has tag 7 and type ARTIST_PHOTOS, with id 1 for the one row inserted
        // above.
        repository.delete(Collections.singleton(new Filter(1, 7, "Artist Seven", ContentFeed.ARTIST_PHOTOS, 0))).blockingAwait();
        assertTrue(repository.observeUnused(artist, ContentFeed.ARTIST_PHOTOS).blockingGet());
    }

    @Test public void noTagIsNeverSavable() {
        FilterRepository repository = new FilterRepository(RuntimeEnvironment.getApplication());
        // A null tag gives false, not an error, so nothing without a tag is offered for saving.
        assertFalse(repository.observeUnused(null, ContentFeed.DEFAULT).blockingGet());
    }

    @Test public void usingAFilterMovesItToTheTopOfTheSavedList() {
        FilterRepository repository = new FilterRepository(RuntimeEnvironment.getApplication());
        repository.insert(java.util.Arrays.asList(
                new Filter(0, 1, "First", ContentFeed.ARTIST_ALL, 100),
                new Filter(0, 2, "Second", ContentFeed.SHOW_ALL, 200))).blockingAwait();

        // Id 1 targets the first inserted row (tag 1), which must lead the paged list after this
        // update even though it was inserted first.
        repository.update(new Filter(1, 1, "First", ContentFeed.ARTIST_ALL, 100)).blockingAwait();

        // The cast relies on Room returning a LimitOffsetPagingSource, whose loadPage can be
        // called directly without a Pager.
        androidx.room.paging.LimitOffsetPagingSource<Filter> source =
                (androidx.room.paging.LimitOffsetPagingSource<Filter>) repository.getFilters();
        // loadPage runs a query, which Room refuses on the main thread by default, so it runs on
        // io while the test blocks for the page.
        androidx.paging.PagingSource.LoadResult.Page<Integer, Filter> page = io.reactivex.rxjava3.core.Single
                .fromCallable(() -> (androidx.paging.PagingSource.LoadResult.Page<Integer, Filter>)
                        source.loadPage(new androidx.paging.PagingSource.LoadParams.Refresh<>(null, 10, false)))
                .subscribeOn(Schedulers.io()).blockingGet();
        // A refresh with a null key and a load size of 10 reads from the start, and both rows fit,
        // so the page holds 2.
        assertEquals(2, page.getData().size());
        assertEquals(1, page.getData().get(0).tagId);
    }
}
