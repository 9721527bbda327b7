/*
 * Checks the bookmarks screen against real database rows. The first test builds BookmarksActivity
 * directly and waits for its fragment and list, then checks newest-first order, delete, and undo
 * with its Restored snackbar. It also checks that a row tap starts ArticleActivity. The second
 * test reaches the screen from the main screen's More tab as a signed-in user and checks tab
 * filtering by site, a hidden tab for a site with no bookmarks, and deleting the rows chosen in
 * selection mode. titles reads the rows laid out, and checks poll with AppHarness.until because
 * loading runs off the main thread.
 */
package ent.feature.bookmarks.listing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.graph.AppGraph;
import core.ApplicationBase;
import ent.feature.bookmarks.db.Bookmark;
import ent.feature.bookmarks.db.BookmarkRepository;
import start.AppHarness;

/** Bookmarks, opened as MainActivity opens it: newest first, a swipe deletes and the snackbar undoes. */
@RunWith(RobolectricTestRunner.class)
public class BookmarksActivityTest {

    /**
     * Used only by the second test, which serves start content.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    private static String titles(RecyclerView list) {
        // Measures and lays the list out at a fixed 1000 by 2000 size so its rows exist without a
        // real window; rows below that height are not read.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Children without an android.R.id.title view add nothing.
            TextView title = list.getChildAt(i).findViewById(android.R.id.title);
            if (title != null) {
                // Each title is followed by a semicolon, so two rows read, for example,
                // Newer;Older;.
                titles.append(title.getText()).append(';');
            }
        }
        return titles.toString();
    }

    @Test public void listsNewestFirstAndDeletesWithUndo() throws Exception {
        // Taken from the app's component so that the screen built below reads the same database.
        BookmarkRepository bookmarks = ((AppGraph) ((ApplicationBase) RuntimeEnvironment.getApplication()).generatedComponent()).articles().bookmarks();
        // subscribe does not block; the wait below makes sure row 5 is stored before row 6 is
        // inserted, so Older really is older than Newer.
        bookmarks.insertBookmark(5, "article", "Older", null, "https://x.example/5", (byte) 14).subscribe();
        AppHarness.until(() -> bookmarks.dao.existsByContent(5, "article").subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).blockingGet());
        // Inserted second, so the newest-first list must show it first.
        bookmarks.insertBookmark(6, "news", "Newer", null, "https://x.example/6", (byte) 11).subscribe();

        ActivityController<BookmarksActivity> controller = Robolectric.buildActivity(BookmarksActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BookmarksActivity.class)).setup();
        // The fragment is added after setup, so the list is read only once the manager holds one.
        AppHarness.until(() -> !controller.get().getSupportFragmentManager().getFragments().isEmpty());
        BookmarksFragment fragment = (BookmarksFragment) controller.get().getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = fragment.binding.list;
        AppHarness.until(() -> titles(list).equals("Newer;Older;"));
        assertEquals("Newer;Older;", titles(list));

        // snapshot gives the adapter's current items, with the newest row at index 0.
        Bookmark newest = fragment.bookmarksAdapter.snapshot().get(0);
        // Calls the fragment's delete handler directly, as a swipe would, passing the row's view.
        fragment.onItemDeleteClick(newest, list.getChildAt(0));
        AppHarness.until(() -> titles(list).equals("Older;"));
        assertEquals("Older;", titles(list));
        // Undo receives the set of deleted bookmarks; the second argument is null here.
        fragment.undoDelete(Collections.singleton(newest), null);
        AppHarness.until(() -> titles(list).equals("Newer;Older;"));
        assertEquals("Newer;Older;", titles(list));
        TextView undone = controller.get().getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        // The snackbar's text view is found once in the decor view, and its text is polled until
        // it reads Restored.
        assertTrue(AppHarness.until(() -> "Restored".contentEquals(undone.getText())));

        // a tap opens the item's screen
        list.getChildAt(1).performClick();
        // After undo, row 1 is Older, id 5 of type article; the started intent is resolved through
        // the package manager to find its target.
        assertEquals(ent.feature.dallavio.inside.ArticleActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
            .resolveActivity(shadowOf(controller.get()).getNextStartedActivity(), 0).activityInfo.name);
    }

    /** From the More tab: a site tab lists its site's bookmarks only, and rows selected together go with the selection mode's action. */
    @Test public void siteTabFiltersAndSelectedRowsAreDeleted() throws Exception {
        // Launching the main screen below needs the start content served.
        AppHarness.serveStartContent(folder.newFolder());
        BookmarkRepository bookmarks = ((AppGraph) ((ApplicationBase) RuntimeEnvironment.getApplication()).generatedComponent()).articles().bookmarks();
        // Inserted straight through the dao and blocked on io, so both rows exist before launch.
        bookmarks.dao.insertBookmarks(java.util.List.of(new Bookmark(5, "article", "Star weds", null, "https://x.example/5", (byte) 14),
            new Bookmark(6, "news", "Storm nears", null, "https://x.example/6", (byte) 11)))
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).blockingAwait();
        // The user is signed in and first run is marked done before launch, so the test continues
        // straight to the More tab click.
        AppHarness.signIn(AppHarness.user());
        AppHarness.ranBefore();
        // try-with-resources closes the harness even when an assertion fails.
        try (AppHarness app = new AppHarness()) {
            app.launch();
            app.click("dl_more");
            app.click("bookmark_button");
            BookmarksFragment fragment = (BookmarksFragment) ((BookmarksActivity) app.current()).getSupportFragmentManager().getFragments().get(0);
            RecyclerView list = fragment.binding.list;
            // Only the total length is compared, so the two rows may appear in either order.
            assertTrue(AppHarness.until(() -> titles(list).length() == "Star weds;Storm nears;".length()));
            // no lifestyle bookmark: its tab is hidden
            assertEquals(android.view.View.GONE, fragment.binding.tabs.getTabAt(2).view.getVisibility());

            // The Entertainment tab must keep only the site 14 row, Star weds; All brings both
            // back.
            app.click("Entertainment");
            assertTrue(AppHarness.until(() -> titles(list).equals("Star weds;")));
            app.click("All");
            assertTrue(AppHarness.until(() -> titles(list).length() == "Star weds;Storm nears;".length()));

            // Selecting every row through the tracker starts selection mode, whose title is the
            // selected count.
            for (Bookmark bookmark : fragment.bookmarksAdapter.snapshot()) {
                fragment.selectionTracker.select(bookmark);
            }
            assertEquals("2", fragment.actionMode.getTitle().toString());
            // The delete action removes all selected rows and reports their count.
            app.click("action_delete");
            assertTrue(app.screen(), AppHarness.until(() -> app.screen().contains("2 bookmarks deleted")));
            assertTrue(AppHarness.until(() -> titles(list).isEmpty()));
            assertTrue(app.screen(), AppHarness.until(() -> app.screen().contains("No bookmarks yet")));
            // The row must be gone from the database too, not only from the list.
            assertFalse(bookmarks.dao.existsByContent(5, "article").subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).blockingGet());
        }
    }
}
