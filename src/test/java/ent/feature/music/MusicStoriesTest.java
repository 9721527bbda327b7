/*
 * Opens music stories the way the listing opens a row. A MusicItemData parsed from JSON goes
 * through ArticleUtils.buildShareIntent, the package manager resolves the intent, and the resolved
 * activity is started in the harness. open() does this for an article or a video: it writes the
 * story document under the short-code path, waits until the story's web view has loaded HTML, runs
 * the test's extra checks, and returns that HTML. The gallery test repeats the intent steps
 * inline, because it checks MusicPhotoStoryActivity's pages and counter rather than a web view.
 */
package ent.feature.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.webkit.WebView;

import app.article.ArticleUtils;

import com.bluelinelabs.logansquare.LoganSquare;

import ent.core.api.IdFormatter;
import ent.feature.music.api.MusicItemData;
import ent.feature.music.inside.story.MusicArticleActivity;
import ent.feature.music.inside.story.MusicPhotoStoryActivity;
import ent.feature.music.inside.story.MusicVideoStoryActivity;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import start.AppHarness;

/** A music story opened as the music listing opens a row: the article and the video render their page; the video plays. */
@RunWith(RobolectricTestRunner.class)
public class MusicStoriesTest {

    @Rule public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The classification selects the story screen: the tests pass 0 for the article and 2 for the
     * video. The document path joins the short code of 4321, the given segment and the id, so it
     * must match the path the screen requests. The then step runs while the harness is still open.
     */
    private String open(int classification, String path, Class<?> screen, java.util.function.Consumer<AppHarness> then) throws Exception {
        File content = folder.newFolder();
        AppHarness.startProviders();
        AppHarness.server(content);
        // The story's lead, body and dailymotion_id are included, so that the same document serves
        // both the article and the video.
        AppHarness.write(content, "www.news-site.example/" + IdFormatter.toShortCode(4321) + path + "4321",
            "{\"id\":4321,\"status\":\"1\",\"title\":\"Song of the week\",\"lead\":\"A new single\","
                + "\"body\":\"<p>Out now.</p>\",\"url\":\"music/4321/song\",\"image\":\"s.jpg\",\"dailymotion_id\":\"x1\"}");
        MusicItemData row = LoganSquare.parse("{\"id\":4321,\"status\":1,\"content_classification\":" + classification
            + ",\"title\":\"Song of the week\",\"url\":\"music/4321/song\",\"image\":\"s.jpg\"}", MusicItemData.class);

        Intent intent = ArticleUtils.buildShareIntent(RuntimeEnvironment.getApplication(), row);
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        // Setting the resolved activity's class makes the intent explicit, so the harness starts
        // exactly the activity the manifest matched.
        intent.setClassName(target.activityInfo.packageName, target.activityInfo.name);
        try (AppHarness app = new AppHarness()) {
            app.start(intent);
            assertTrue(screen.isInstance(app.current()));
            WebView page = app.current().findViewById(com.valvotro.entertainment.mobile.R.id.scroller);
            // Waits until the screen has called loadDataWithBaseURL on its web view.
            AppHarness.until(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
            ShadowWebView.LoadDataWithBaseURL loaded = shadowOf(page).getLastLoadDataWithBaseURL();
            then.accept(app);
            // Returns the HTML after the then step; the harness closes as the method returns.
            return loaded.data;
        }
    }

    @Test
    public void articleRendersItsPage() throws Exception {
        String page = open(0, "/articles/", MusicArticleActivity.class, app -> { });
        // The body's HTML must appear unchanged in the rendered page, next to the title.
        assertTrue(page, page.contains("Song of the week") && page.contains("<p>Out now.</p>"));
    }

    @Test
    public void galleryPagesThroughItsPhotos() throws Exception {
        File content = folder.newFolder();
        AppHarness.startProviders();
        AppHarness.server(content);
        // A gallery document with two photos, the second having a description and the first not.
        AppHarness.write(content, "www.news-site.example/" + IdFormatter.toShortCode(555) + "/photos/555",
            "{\"gallery_info\":{\"id\":555,\"status\":\"1\",\"title\":\"Concert night\",\"lead\":\"<p>On stage.</p>\",\"url\":\"music/555/concert\"},"
                + "\"allphotos\":[{\"photo_id\":1,\"photo_file\":\"a.jpg\",\"title\":\"Opening\",\"description\":\"\"},"
                + "{\"photo_id\":2,\"photo_file\":\"b.jpg\",\"title\":\"Encore\",\"description\":\"Last song\"}]}");
        MusicItemData row = LoganSquare.parse("{\"id\":555,\"status\":1,\"content_classification\":1,"
            + "\"title\":\"Concert night\",\"url\":\"music/555/concert\",\"image\":\"c.jpg\"}", MusicItemData.class);

        Intent intent = ArticleUtils.buildShareIntent(RuntimeEnvironment.getApplication(), row);
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        intent.setClassName(target.activityInfo.packageName, target.activityInfo.name);
        try (AppHarness app = new AppHarness()) {
            MusicPhotoStoryActivity story = (MusicPhotoStoryActivity) app.start(intent);
            // Polls for up to about 5 seconds until the screen has its gallery.
            for (int i = 0; i < 200 && story.gallery == null; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
            }
            assertEquals("Concert night", story.binding.title.getText().toString());
            // Two photos give two pages.
            assertEquals(2, story.pageAdapter.getBaseItemCount());
            app.click("next_button");
            // One second of main-looper time lets the page change and the counter update run.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            // Moving on from the first photo must show the second, counted as 2 of 2.
            assertEquals("2 of 2", story.binding.miniPageTracker.getText().toString());
        }
    }

    @Test
    public void videoRendersItsPage() throws Exception {
        // play opens the native player on the video's Dailymotion id
        String page = open(2, "/videos/", MusicVideoStoryActivity.class, app -> {
            // Runs while the video screen is current, so the click reaches its play button.
            app.click("play_button");
            assertEquals(ent.feature.web.NativePlayerActivity.class, app.current().getClass());
            // The native player hosts the video in a DailymotionFragment, as its first fragment.
            assertTrue(((androidx.fragment.app.FragmentActivity) app.current()).getSupportFragmentManager().getFragments().get(0)
                instanceof ent.core.players.DailymotionFragment);
        });
        assertTrue(page, page.contains("Song of the week"));
    }
}
