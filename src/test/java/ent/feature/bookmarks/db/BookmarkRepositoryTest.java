/*
 * Exercises BookmarkRepository against its real database under Robolectric. It covers insertion,
 * the bookmarked check by content id and type, paging filtered by site, a delete-all followed by
 * re-inserting the same rows as undo, and removal by id and type. Every call is blocked on, so the
 * steps run strictly in order. Before each test the main-thread scheduler is replaced with
 * trampoline, and it is reset afterwards.
 */
package ent.feature.bookmarks.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import androidx.paging.PagingSource;
import androidx.room.paging.LimitOffsetPagingSource;

/** Bookmarks from the web screens' menu and the bookmarks list: insert, page by site, delete with undo. */
@RunWith(RobolectricTestRunner.class)
public class BookmarkRepositoryTest {

    @Before public void mainThreadInline() {
        // Work sent to the Android main thread runs at once on the calling thread, so repository
        // results observed on main need no looper to be pumped.
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After public void reset() {
        // Restores the default handler so other tests see the normal main scheduler.
        RxAndroidPlugins.reset();
    }

    @SuppressWarnings("unchecked")
    private static List<Bookmark> page(BookmarkRepository repository, Byte site) {
        // The cast holds only while getBookmarksPaged returns Room's LimitOffsetPagingSource;
        // loadPage is then called on it directly, with no Pager.
        LimitOffsetPagingSource<Bookmark> source = (LimitOffsetPagingSource<Bookmark>) repository.getBookmarksPaged(site);
        // A Refresh with a null key and load size 10 reads the first page; it runs on io and is
        // blocked on because Room rejects main-thread queries by default, and the cast to Page
        // fails if the load returns an error.
        return io.reactivex.rxjava3.core.Single
                .fromCallable(() -> ((PagingSource.LoadResult.Page<Integer, Bookmark>)
                        source.loadPage(new PagingSource.LoadParams.Refresh<>(null, 10, false))).getData())
                .subscribeOn(Schedulers.io()).blockingGet();
    }

    @Test public void bookmarkIsPagedBySiteAndDeleteCanBeUndone() {
        BookmarkRepository repository = new BookmarkRepository(RuntimeEnvironment.getApplication());
        // An empty database reports false rather than failing.
        assertFalse(repository.isBookmarked(5, "article").blockingGet());

        repository.insertBookmark(5, "article", "Five", null, "https://x.example/5", (byte) 14).blockingAwait();
        repository.insertBookmark(6, "news", "Six", null, "https://x.example/6", (byte) 11).blockingAwait();
        assertTrue(repository.isBookmarked(5, "article").blockingGet());
        // The check matches id and type together: id 5 with type news is not bookmarked.
        assertFalse(repository.isBookmarked(5, "news").blockingGet());

        // Site 11 holds only the news row, id 6; a null site returns both rows.
        List<Bookmark> news = page(repository, (byte) 11);
        assertEquals(1, news.size());
        assertEquals(6, news.get(0).getContentId());
        List<Bookmark> all = page(repository, null);
        assertEquals(2, all.size());

        // Deleting the loaded rows and inserting the same objects back is the undo path.
        repository.deleteAll(all).blockingAwait();
        assertFalse(repository.isBookmarked(5, "article").blockingGet());
        repository.insertAll(all).blockingAwait();
        assertTrue(repository.isBookmarked(5, "article").blockingGet());

        // remove needs only the id and type, not a Bookmark object.
        repository.remove(5, "article").blockingAwait();
        assertFalse(repository.isBookmarked(5, "article").blockingGet());
    }
}
