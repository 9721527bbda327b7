package ent.feature.bookmarks.listing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;

import org.junit.Test;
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

    private static String titles(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(android.R.id.title);
            if (title != null) {
                titles.append(title.getText()).append(';');
            }
        }
        return titles.toString();
    }

    @Test public void listsNewestFirstAndDeletesWithUndo() throws Exception {
        BookmarkRepository bookmarks = ((AppGraph) ((ApplicationBase) RuntimeEnvironment.getApplication()).get2()).articles().bookmarks();
        bookmarks.insertBookmark(5, "article", "Older", null, "https://x.example/5", (byte) 14).subscribe();
        AppHarness.until(() -> bookmarks.dao.existsByContent(5, "article").subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).blockingGet());
        bookmarks.insertBookmark(6, "news", "Newer", null, "https://x.example/6", (byte) 11).subscribe();

        ActivityController<BookmarksActivity> controller = Robolectric.buildActivity(BookmarksActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BookmarksActivity.class)).setup();
        AppHarness.until(() -> !controller.get().getSupportFragmentManager().getFragments().isEmpty());
        BookmarksFragment fragment = (BookmarksFragment) controller.get().getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = fragment.binding.list;
        AppHarness.until(() -> titles(list).equals("Newer;Older;"));
        assertEquals("Newer;Older;", titles(list));

        Bookmark newest = fragment.selectionController.snapshot().get(0);
        fragment.onItemDeleteClick(newest, list.getChildAt(0));
        AppHarness.until(() -> titles(list).equals("Older;"));
        assertEquals("Older;", titles(list));
        fragment.undoDelete(Collections.singleton(newest), null);
        AppHarness.until(() -> titles(list).equals("Newer;Older;"));
        assertEquals("Newer;Older;", titles(list));

        // a tap opens the item's screen
        list.getChildAt(1).performClick();
        assertEquals(ent.feature.dallavio.inside.ArticleActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
            .resolveActivity(shadowOf(controller.get()).getNextStartedActivity(), 0).activityInfo.name);
    }
}
