/*
 * Tests the news screens in three ways. Through the launcher's Updates tab, the NEWS page must
 * list only rows marked mobile and open one of them. The same page must show why the list failed
 * and reload it on refresh. With a VIEW intent started directly, NewsActivity must render the
 * story, open its gallery, and open the embedded player. Each test writes its documents into a
 * temporary folder given to the harness. waitFor is the shared polling loop, and signedIn() is
 * public and static so that other screen tests can start from the same signed-in state.
 */
package ent.feature.news.inside;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ent.core.api.IdFormatter;
import ent.feature.web.EmbeddedPlayerActivity;
import start.AppHarness;

/**
 * A news story opened with the VIEW intent the news list sends: the story is rendered into the
 * web view; its gallery button opens the photo gallery, which pages with a counter, and its play
 * button opens the embedded player on the cover's iframe URL with the Referer header.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {

    /**
     * A fresh folder for each test, so each test's documents stay separate.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Polls at most 200 times, about 5 seconds, sleeping 25 ms and then idling the main looper 25
     * ms each time. It returns quietly on timeout, so the caller's next assertion reports the
     * failure.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
        }
    }

    /** From the launcher: the Updates tab's NEWS page lists the just-in stories, and a row opens the story. */
    @Test public void updatesNewsTabListsStoriesAndOpensOne() throws Exception {
        File content = folder.newFolder();
        AppHarness.server(content);
        AppHarness.write(content, "data.news.example/contents/specialconfig_ent.json.gz", "{\"gms_ver\":\"7.9.1\"}");
        // Two rows: 98765 with mobile 1 and 98766 with mobile 0. Only the first may appear.
        AppHarness.write(content, "www.news-site.example/gno/widgets/story_lists/just_in",
            "[{\"id\":98765,\"mobile\":1,\"title\":\"Storm nears\",\"permanent_url\":\"news/nation/98765/storm\",\"thumbnail\":\"https://img.example/s.jpg\","
            + "\"published_date\":\"2024-03-05 00:00:00\",\"time\":\"02:30 PM\"},"
            + "{\"id\":98766,\"mobile\":0,\"title\":\"Web only\",\"permanent_url\":\"news/x\",\"published_date\":\"2024-03-05 00:00:00\",\"time\":\"02:30 PM\"}]");
        try (AppHarness app = new AppHarness()) {
            signedIn();
            app.launch();
            app.click("dl_updates");
            app.click("NEWS");
            waitFor(() -> app.screen().contains("Storm nears"));
            assertTrue(app.screen(), !app.screen().contains("Web only"));

            app.click("Storm nears");
            assertEquals(NewsActivity.class, app.current().getClass());
            // The row's id must reach the story as a long extra.
            assertEquals(98765L, app.current().getIntent().getLongExtra("ent.extra.ID", 0));
        }
    }

    /** The Updates tab's NEWS page shows why the list failed; pulling it down loads it again. */
    @Test public void newsTabShowsTheErrorAndPullToRefreshReloads() throws Exception {
        File content = folder.newFolder();
        AppHarness.server(content);
        // No just_in document exists yet, so the first load fails, and the page is expected to
        // show an HTTP 404 row.
        AppHarness.write(content, "data.news.example/contents/specialconfig_ent.json.gz", "{\"gms_ver\":\"7.9.1\"}");
        try (AppHarness app = new AppHarness()) {
            signedIn();
            app.launch();
            app.click("dl_updates");
            app.click("NEWS");
            ent.feature.news.listing.NewsFragment news = null;
            // Searches each top-level fragment's children for the NewsFragment, keeping the last
            // match. If none is found, news stays null and the next line throws.
            for (androidx.fragment.app.Fragment tab : ((androidx.fragment.app.FragmentActivity) app.current()).getSupportFragmentManager().getFragments()) {
                for (androidx.fragment.app.Fragment page : tab.getChildFragmentManager().getFragments()) {
                    news = page instanceof ent.feature.news.listing.NewsFragment ? (ent.feature.news.listing.NewsFragment) page : news;
                }
            }
            androidx.recyclerview.widget.RecyclerView rows = news.binding.scroller;
            // On failure, the list holds a single TextView row whose text starts with the HTTP
            // status.
            assertTrue(app.screen(), AppHarness.until(() -> rows.getChildCount() == 1 && rows.getChildAt(0) instanceof android.widget.TextView
                && ((android.widget.TextView) rows.getChildAt(0)).getText().toString().startsWith("HTTP 404")));

            // The document is written before the refresh, so that the reload finds it.
            AppHarness.write(content, "www.news-site.example/gno/widgets/story_lists/just_in",
                "[{\"id\":98765,\"mobile\":1,\"title\":\"Storm nears\",\"permanent_url\":\"news/nation/98765/storm\","
                + "\"published_date\":\"2024-03-05 00:00:00\",\"time\":\"02:30 PM\"}]");
            // the user's pull ends in the layout's refresh listener (its spinner animation needs drawing, which Robolectric skips)
            androidx.swiperefreshlayout.widget.SwipeRefreshLayout list = news.binding.getRoot();
            ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) org.robolectric.util.ReflectionHelpers.getField(list, "mListener")).onRefresh();
            // One row that is not a TextView means the story row has replaced the error row.
            assertTrue(app.screen(), AppHarness.until(() -> rows.getChildCount() == 1 && !(rows.getChildAt(0) instanceof android.widget.TextView)));
            assertTrue(app.screen(), app.screen().contains("Storm nears") && !list.isRefreshing());
        }
    }

    /** A user signed in before, with the welcome screens seen, as on a device the app ran on. */
    public static void signedIn() {
        // Marks the app as run before, then signs in the harness user.
        AppHarness.ranBefore();
        AppHarness.signIn(AppHarness.user());
    }

    @Test public void rendersStoryAndOpensItsGallery() throws Exception {
        File content = folder.newFolder();
        AppHarness.server(content);
        AppHarness.startProviders();
        // The story's main HTML contains a gallery tag with id gallery_55, and its cover contains
        // an iframe; the gallery button and the play button below depend on these.
        AppHarness.write(content, "www.news-site.example/" + IdFormatter.toShortCode(98765) + "/gno/story/98765",
            "{\"story\":{\"id\":98765,\"status\":\"1\",\"title\":\"Storm nears\",\"permanent_url\":\"news/nation/98765/storm\",\"section\":{\"sec_name\":\"Nation\"},"
            + "\"cover_photo_video_content\":\"<iframe src='https://player.example/embed/x1'></iframe>\","
            + "\"main\":\"<p>Signal no. 2 is up.</p><gallery id='gallery_55'></gallery>\"}}");
        // Gallery 55 maps to the tag stub "storm", which names the photo widget document written
        // next.
        AppHarness.write(content, "www.news-site.example/gno/gallery/55", "{\"tag_stub\":\"storm\"}");
        AppHarness.write(content, "www.news-site.example/gno/widgets/story_photo_gallery/storm",
            "[{\"photo_id\":1,\"base_url2\":\"https://img.example/\",\"base_filename\":\"a.jpg\"},"
            + "{\"photo_id\":2,\"base_url2\":\"https://img.example/\",\"base_filename\":\"b.jpg\"}]");

        // as ArticleUtils.buildShareIntent builds it for a news row
        Intent intent = new Intent("com.gmanetwork.action.VIEW").setPackage(RuntimeEnvironment.getApplication().getPackageName())
            .setType("application/vnd.news").putExtra("ent.extra.ID", 98765L).putExtra("ent.extra.TITLE", "Storm nears")
            .putExtra("ent.extra.URL", "https://www.media.example/news/nation/98765/storm").putExtra("ent.extra.SITE", (byte) 11);
        // Confirms that the manifest resolves this intent to NewsActivity before the activity is
        // built directly.
        assertEquals(NewsActivity.class.getName(),
            RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);

        // Built directly rather than through the harness; setup() runs the activity through to
        // resume.
        NewsActivity story = Robolectric.buildActivity(NewsActivity.class, intent).setup().get();
        waitFor(() -> story.storyData != null);
        // The view model's first Result is read only to put its error in the failure message
        // below.
        app.ui.result.Result<?> result = story.getViewModel().subject.blockingFirst();
        assertTrue(String.valueOf(result == null ? null : result.getError()), story.storyData != null);
        String page = shadowOf(story.binding.scroller).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("Storm nears") && page.contains("Signal no. 2 is up."));
        // The gallery tag in the story makes the gallery button visible.
        assertEquals(View.VISIBLE, story.binding.galleryButton.getVisibility());

        story.binding.galleryButton.performClick();
        Intent opened = shadowOf(story).getNextStartedActivity();
        // The gallery id 55 comes from the tag's gallery_55.
        assertEquals(55, opened.getIntExtra("ent.extra.ID", -1));
        NewsGalleryActivity gallery = Robolectric.buildActivity(NewsGalleryActivity.class, opened).setup().get();
        waitFor(() -> gallery.adapter.getBaseItemCount() == 2);
        // Selecting page index 1 of the two photos must show the counter as 2 of 2.
        gallery.pageChangeListener.onPageSelected(1);
        assertEquals("2 of 2", gallery.binding.pageTracker.getText().toString());

        story.binding.playButton.performClick();
        Intent player = shadowOf(story).getNextStartedActivity();
        EmbeddedPlayerActivity embedded = Robolectric.buildActivity(EmbeddedPlayerActivity.class, player).setup().get();
        // The player must load the iframe's src from the cover, not the story's page URL.
        assertEquals("https://player.example/embed/x1", shadowOf(embedded.binding.player).getLastLoadedUrl());
        // The Referer header must be sent with that load.
        assertEquals("https://www.tvportal.example/", shadowOf(embedded.binding.player).getLastAdditionalHttpHeaders().get("Referer"));
    }
}
