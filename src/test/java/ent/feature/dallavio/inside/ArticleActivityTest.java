/*
 * Opens article and photo story screens against served content. serve writes the viewer's country
 * and the PH-only show list into a fresh folder. Each test then adds the article or gallery JSON
 * at a path built from IdFormatter.toShortCode and the id. Screens are started from a VIEW intent
 * resolved through the manifest, through the harness, or from a deep-link intent, and the tests
 * wait for the article or gallery field to load. They then check the page the web view rendered,
 * which menu items show, what the bridge and menu start, and how the photo pager moves. Country
 * and show list together choose the template: US with show 7 listed gives the non-scrolling one.
 */
package ent.feature.dallavio.inside;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import ent.core.api.IdFormatter;
import start.AppHarness;

/**
 * An article opened with the VIEW intent the lists send (routed by the manifest): the DallaVio
 * article is rendered from the asset template into the web view, and the menu bookmarks it, zooms its text and shares it;
 * the page's bridge opens a gallery and a poll; an original article shows the restricted overlay; a missing one the not-found dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleActivityTest {

    /**
     * Each serve call takes a new folder from this rule.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    /** A fresh server folder, with the viewer's country and the PH-only shows. */
    private File serve(String country, String phOnlyShows) throws Exception {
        File content = folder.newFolder();
        AppHarness.server(content);
        // The country is served so the screen can tell whether the viewer is in PH.
        AppHarness.write(content, "www.broadcaster.example/api/geolocation/country_norestriction", "{\"country\":\"" + country + "\"}");
        // The show list is a JSON array of show id strings; [] means no show is PH-only.
        AppHarness.write(content, "data.streaming.example/entertainment/listing/is_ph_only/shows.gz", phOnlyShows);
        return content;
    }

    @Test public void rendersArticleAndBookmarksIt() throws Exception {
        File content = serve("PH", "[]");
        // The path puts the id's short code before the id itself, so changing the id means
        // changing both parts.
        AppHarness.write(content, "data.example/entertainment/" + IdFormatter.toShortCode(12345) + "/entertainment/articles/12345",
            "{\"id\":12345,\"status\":\"1\",\"title\":\"Star weds\",\"lead\":\"Big day\",\"body\":\"<p>The wedding was held.</p>\","
            + "\"url\":\"showbiz/news/12345/star-weds/story\",\"percentage\":100,\"show_id\":7,\"image\":\"a.jpg\"}");

        // as ArticleUtils.buildShareIntent builds it for a list row
        Intent intent = new Intent("com.gmanetwork.action.VIEW").setPackage(RuntimeEnvironment.getApplication().getPackageName())
            .setType("application/vnd.article").putExtra("ent.extra.ID", 12345L).putExtra("ent.extra.TITLE", "Star weds")
            .putExtra("ent.extra.URL", "https://www.media.example/entertainment/showbiz/news/12345/star-weds/story")
            .putExtra("ent.extra.SITE", (byte) 14);
        // Resolved without a class name, so the manifest's filter on this action and type must
        // choose ArticleActivity.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertEquals(ArticleActivity.class.getName(), target.activityInfo.name);

        ((app.graph.AppGraph) ((core.ApplicationBase) RuntimeEnvironment.getApplication()).generatedComponent()).articles().bookmarks()
            .dao.insertBookmarks(java.util.List.of(new ent.feature.bookmarks.db.Bookmark(12345, "article", "Star weds", null, "https://x.example/a", (byte) 14)))
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).blockingAwait();
        // Built after the bookmark insert above, so the screen starts with the article already
        // bookmarked.
        ArticleActivity activity = Robolectric.buildActivity(ArticleActivity.class, intent).setup().get();
        // article is set once loading finishes; the rendered page is read only after that.
        AppHarness.until(() -> activity.article != null);
        // Reads back the last loadDataWithBaseURL call on the scroller web view, so the template's
        // HTML itself is checked.
        ShadowWebView.LoadDataWithBaseURL page = shadowOf(activity.binding.scroller).getLastLoadDataWithBaseURL();
        assertTrue(page.data, page.data.contains("<h1 class=\"title\">Star weds</h1>"));
        // The lead is wrapped in a paragraph and followed directly by the body HTML as served.
        assertTrue(page.data, page.data.contains("<p>Big day</p><p>The wedding was held.</p>"));

        // bookmarked before: the toolbar's bookmark item shows it checked; a tap removes the bookmark, the next adds it again
        android.view.Menu menu = activity.binding.toolbar.getMenu();
        // The item can appear only after the menu is inflated and the bookmark state is read, so
        // both its presence and its checked state are polled.
        assertTrue(AppHarness.until(() -> menu.findItem(com.valvotro.entertainment.mobile.R.id.action_bookmark) != null
            && menu.findItem(com.valvotro.entertainment.mobile.R.id.action_bookmark).isChecked()));
        // The first tap removes the bookmark, as the database check below confirms; the second tap
        // adds it back.
        menu.performIdentifierAction(com.valvotro.entertainment.mobile.R.id.action_bookmark, 0);
        assertTrue(AppHarness.until(() -> !bookmarked(activity) && !menu.findItem(com.valvotro.entertainment.mobile.R.id.action_bookmark).isChecked()));
        menu.performIdentifierAction(com.valvotro.entertainment.mobile.R.id.action_bookmark, 0);
        assertTrue(AppHarness.until(() -> bookmarked(activity)));

        // One tap of resize font sets the web view's text zoom to 125.
        shadowOf(activity).clickMenuItem(com.valvotro.entertainment.mobile.R.id.action_resize_font);
        assertEquals(125, activity.binding.scroller.getSettings().getTextZoom());
        shadowOf(activity).clickMenuItem(com.valvotro.entertainment.mobile.R.id.action_share);
        // Share starts a system chooser rather than a direct target.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        // the page's script opens an embedded gallery through the "Article" bridge
        new ent.feature.dallavio.utils.ArticleJs(activity).openGallery("{\"id\":555,\"path\":\"showbiz/photos/555/red\",\"title\":\"Red carpet\"}");
        // The started intent is resolved, so the check holds whichever way the gallery intent
        // names its target.
        assertEquals(PhotoStoryActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
            .resolveActivity(shadowOf(activity).getNextStartedActivity(), 0).activityInfo.name);
        // and a poll through the same bridge
        new ent.feature.dallavio.utils.ArticleJs(activity).openPoll("{\"id\":31,\"thumbnail\":\"p.jpg\"}");
        // The poll intent names its component directly and carries the poll id as content_id.
        Intent poll = shadowOf(activity).getNextStartedActivity();
        assertEquals(ent.feature.polls.inside.PollActivity.class.getName(), poll.getComponent().getClassName());
        assertEquals(31, poll.getIntExtra("content_id", 0));
    }

    private static boolean bookmarked(ArticleActivity activity) {
        // Queries through the activity's own bookmarkDao, on io, since Room rejects main-thread
        // queries by default.
        return activity.bookmarkDao.dao.existsByContent(12345, "article").subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).blockingGet();
    }

    private static Intent article(long id) {
        // Same action, type, id and site as the list intent, but with an explicit class so no
        // manifest resolution is needed; title and URL are left out.
        return new Intent("com.gmanetwork.action.VIEW").setPackage(RuntimeEnvironment.getApplication().getPackageName())
            .setType("application/vnd.article").putExtra("ent.extra.ID", id).putExtra("ent.extra.SITE", (byte) 14)
            .setClass(RuntimeEnvironment.getApplication(), ArticleActivity.class);
    }

    /** An original article (percentage 0) shows the restricted overlay, no cover player and no bookmark, zoom or share. */
    @Test public void originalArticleShowsRestrictedOverlayWithoutMenuActions() throws Exception {
        File content = serve("PH", "[]");
        // percentage 0 marks the article as original; the video cover lets the test check that the
        // play button stays hidden.
        AppHarness.write(content, "data.example/entertainment/" + IdFormatter.toShortCode(888) + "/entertainment/articles/888",
            "{\"id\":888,\"status\":\"1\",\"title\":\"Exclusive\",\"body\":\"<p>x</p>\",\"url\":\"showbiz/888/x\",\"percentage\":0,"
            + "\"cover_info\":{\"cover_type\":2,\"video_id\":\"x9\",\"video_source\":2}}");
        try (AppHarness app = new AppHarness()) {
            ArticleActivity activity = (ArticleActivity) app.start(article(888));
            AppHarness.until(() -> activity.article != null);
            assertEquals(android.view.View.VISIBLE, activity.binding.restrictedImage.getVisibility());
            assertEquals(android.view.View.VISIBLE, activity.binding.restrictedBody.getRoot().getVisibility());
            assertEquals(android.view.View.GONE, activity.binding.playButton.getVisibility());
            android.view.Menu menu = activity.binding.toolbar.getMenu();
            // Waits for the menu to be built, then checks all three items exist but are hidden;
            // findItem would return null for an item that was removed.
            assertTrue(AppHarness.until(() -> menu.findItem(com.valvotro.entertainment.mobile.R.id.action_share) != null));
            for (int id : new int[] {com.valvotro.entertainment.mobile.R.id.action_bookmark,
                    com.valvotro.entertainment.mobile.R.id.action_resize_font, com.valvotro.entertainment.mobile.R.id.action_share}) {
                assertFalse(menu.findItem(id).isVisible());
            }
        }
    }

    /** An article the server no longer has: the not-found dialog, whose button closes the screen. */
    @Test public void missingArticleShowsNotFoundAndItsButtonCloses() throws Exception {
        // Nothing is written for id 999, so its request finds no content.
        AppHarness.server(folder.newFolder());
        try (AppHarness app = new AppHarness()) {
            ArticleActivity activity = (ArticleActivity) app.start(article(999));
            // Waits for the dialog text, then presses its Close button.
            app.await("Content not found");
            app.click("Close");
            assertTrue(activity.isFinishing());
        }
    }

    /** A gallery row of the entertainment list opens the photo story, which pages through its photos and ad slots. */
    @Test public void galleryRowOpensPhotoStoryThatPages() throws Exception {
        AppHarness.startProviders();
        File content = serve("PH", "[]");
        // Four photos; only the first has a photo_by credit, which the first page shows as Photo
        // by Ana Cruz.
        AppHarness.write(content, "data.example/entertainment/" + IdFormatter.toShortCode(555) + "/entertainment/photos/555",
            "{\"gallery_info\":{\"id\":555,\"status\":\"1\",\"title\":\"Red carpet\",\"description\":\"<p>Stars arrive.</p>\",\"url\":\"showbiz/photos/555/red\",\"show_id\":7},"
            + "\"cover_info\":{\"cover_type\":1,\"image\":\"c.jpg\"},"
            + "\"allphotos\":[{\"photo_id\":1,\"photo_file\":\"a.jpg\",\"title\":\"Arrival\",\"description\":\"\",\"photo_by\":\"Ana Cruz\"},"
            + "{\"photo_id\":2,\"photo_file\":\"b.jpg\",\"title\":\"Gown\",\"description\":\"Blue\"},"
            + "{\"photo_id\":3,\"photo_file\":\"c.jpg\",\"title\":\"Host\",\"description\":\"\"},"
            + "{\"photo_id\":4,\"photo_file\":\"d.jpg\",\"title\":\"Exit\",\"description\":\"\"}]}");
        // A listing row parsed the way the list parses it; classification 1 makes it a gallery
        // row.
        ent.feature.dallavio.api.DallaVioItemData row = com.bluelinelabs.logansquare.LoganSquare.parse(
            "{\"id\":555,\"status\":1,\"classification\":1,\"title\":\"Red carpet\",\"url\":\"showbiz/photos/555/red\",\"photo\":{\"url\":\"c.jpg\",\"orientation\":1}}",
            ent.feature.dallavio.api.DallaVioItemData.class);

        // The intent is built as the list builds it, then resolved and pinned to the resolved
        // class so the harness starts exactly that activity.
        Intent intent = app.article.ArticleUtils.buildShareIntent(RuntimeEnvironment.getApplication(), row);
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        intent.setClassName(target.activityInfo.packageName, target.activityInfo.name);
        try (AppHarness app = new AppHarness()) {
            PhotoStoryActivity story = (PhotoStoryActivity) app.start(intent);
            // Polls up to 200 rounds of 25 ms, about five seconds, sleeping the real thread for
            // background loading and idling the looper for results posted to it.
            for (int i = 0; i < 200 && story.gallery == null; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
            }
            assertEquals("Red carpet", story.binding.title.getText().toString());
            // getBaseItemCount counts photos only, 4, not the ad slots the pager adds.
            assertEquals(4, story.pageAdapter.getBaseItemCount());
            app.await("Photo by Ana Cruz");
            // the third photo's neighbour is the ad slot that every three photos get
            for (int i = 0; i < 2; i++) {
                app.click("next_button");
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            }
            // The tracker counts photos, not ad slots, so it reads 3 of 4.
            assertEquals("3 of 4", story.binding.miniPageTracker.getText().toString());

            // full screen opens on the same photo (zoomable); closing it returns to the strip
            app.click("maximize_button");
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            // Full screen opens on the current photo, so its own tracker shows the same 3 of 4.
            assertEquals(android.view.View.VISIBLE, story.binding.fullGalleryContainer.getVisibility());
            assertEquals("3 of 4", story.binding.fullPageTracker.getText().toString());
            story.binding.minimizeButton.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            // Closing full screen leaves its container INVISIBLE, not GONE.
            assertEquals(android.view.View.INVISIBLE, story.binding.fullGalleryContainer.getVisibility());
        }
    }

    /** A gallery without a cover opens from a featured-button deep link (as DeepLink builds it, action 1). */
    @Test public void deepLinkedGalleryWithoutCoverOpens() throws Exception {
        File content = serve("PH", "[]");
        // No cover_info is served: the gallery must load without one.
        AppHarness.write(content, "data.example/entertainment/" + IdFormatter.toShortCode(556) + "/entertainment/photos/556",
            "{\"gallery_info\":{\"id\":556,\"status\":\"1\",\"title\":\"Premiere\",\"url\":\"showbiz/photos/556/premiere\"},"
            + "\"allphotos\":[{\"photo_id\":1,\"photo_file\":\"a.jpg\",\"title\":\"Arrival\",\"description\":\"\"}]}");
        // The deep-link intent carries ent.extra.DEEPLINK true plus the id, title, URL and site
        // directly, with no listing row behind it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoStoryActivity.class).putExtra("ent.extra.DEEPLINK", true)
            .putExtra("ent.extra.ID", 556L).putExtra("ent.extra.TITLE", "Premiere")
            .putExtra("ent.extra.URL", "https://www.media.example/entertainment/showbiz/photos/556/premiere").putExtra("ent.extra.SITE", (byte) 14);
        PhotoStoryActivity story = Robolectric.buildActivity(PhotoStoryActivity.class, intent).setup().get();
        assertTrue(AppHarness.until(() -> story.gallery != null));
        // Runs remaining work so the title is set before it is read.
        AppHarness.settle();
        assertEquals("Premiere", story.binding.title.getText().toString());
    }

    /** Outside PH, an article of a PH-only show is rendered from the non-scrolling template. */
    @Test public void phOnlyShowAbroadUsesNonScrollingTemplate() throws Exception {
        // The viewer is in US and show 7 is listed as PH-only; the article below has show_id 7.
        File content = serve("US", "[\"7\"]");
        AppHarness.write(content, "data.example/entertainment/" + IdFormatter.toShortCode(4321) + "/entertainment/articles/4321",
            "{\"id\":4321,\"status\":\"1\",\"title\":\"Finale\",\"body\":\"<p>x</p>\",\"url\":\"tv/4321/finale\",\"percentage\":100,\"show_id\":7}");

        Intent intent = new Intent("com.gmanetwork.action.VIEW").setPackage(RuntimeEnvironment.getApplication().getPackageName())
            .setType("application/vnd.article").putExtra("ent.extra.ID", 4321L).putExtra("ent.extra.SITE", (byte) 14)
            .setClass(RuntimeEnvironment.getApplication(), ArticleActivity.class);
        ArticleActivity activity = Robolectric.buildActivity(ArticleActivity.class, intent).setup().get();
        AppHarness.until(() -> activity.article != null);
        // getLoaded must be true, so the template check runs on a fully loaded article.
        assertTrue(activity.article.getLoaded());
        // overflow: hidden in the rendered page marks the non-scrolling template.
        assertTrue(shadowOf(activity.binding.scroller).getLastLoadDataWithBaseURL().data.contains("overflow: hidden"));
    }
}
