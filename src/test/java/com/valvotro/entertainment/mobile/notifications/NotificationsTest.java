/*
 * Drives push messages and open links against a signed-in app under Robolectric, with
 * AppHarness.server serving the JSON each test writes into a fresh content folder. Each test
 * writes the server's files, launches the app, then posts a push or starts a view intent, and
 * polls with AppHarness.until until the expected screen, fragment or intent extras appear.
 * requests() reads the requests.log file from that folder to check what the app sent. resolved()
 * turns an implicit intent into the explicit component the package manager picks, so the harness
 * can start it like the platform would.
 */
package com.valvotro.entertainment.mobile.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import app.resources.ViewIds;

import com.google.firebase.messaging.RemoteMessage;
import com.valvotro.entertainment.mobile.MainActivity;
import com.valvotro.entertainment.mobile.shorts.DailymotionShortsIFrameFragment;
import com.valvotro.entertainment.mobile.shorts.KapusoShortsFragment;

import ent.feature.dallavio.inside.ArticleActivity;
import ent.feature.dallavio.inside.KapusoProfileActivity;
import ent.feature.evdano.api.ShowData;
import ent.feature.evdano.inside.EpisodeListActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.AppHarness;

/** Push messages and the app's open?... links, both carried out by NotificationWorker, on a signed-in app. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    /**
     * Gives each test its own folder, which JUnit deletes after the test, so files served in one
     * test are never seen by the next.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    private File content;
    /**
     * JUnit makes a new instance per test, so each test gets its own harness, which close() shuts
     * after the test.
     */
    private final AppHarness app = new AppHarness();

    @Before
    public void signedIn() throws Exception {
        content = folder.newFolder();
        // The server must point at the folder before anything launches, since the tests write
        // files into it and expect the app to fetch them.
        AppHarness.server(content);
        // WorkManager keeps the instance an earlier test's application made: let this app make its own
        for (String name : new String[] {"sDefaultInstance", "sDelegatedInstance"}) {
            // Both static singletons are reached by reflection because they are not public; a
            // missing field name throws NoSuchFieldException and fails the setup before any test
            // runs.
            final java.lang.reflect.Field field = androidx.work.impl.WorkManagerImpl.class.getDeclaredField(name);
            field.setAccessible(true);
            // Nulling a static field needs no instance, hence the null target.
            field.set(null, null);
        }
        // Sign-in runs after the WorkManager reset, so it happens against a cleared WorkManager
        // state.
        AppHarness.ranBefore();
        AppHarness.signIn(AppHarness.user());
    }

    @After
    public void close() {
        app.close();
    }

    private String requests() {
        try {
            final File log = new File(content, "requests.log");
            // An absent log reads as empty text rather than an error, so the polling condition in
            // the first test just keeps waiting until the first request is logged.
            return log.exists() ? new String(Files.readAllBytes(log.toPath())) : "";
        } catch (java.io.IOException e) {
            // Wrapped as unchecked so requests() can be called inside the polling lambdas without
            // a throws clause.
            throw new IllegalStateException(e);
        }
    }

    /** The app's own activity that answers an intent, as the platform picks it. */
    private static Intent resolved(Intent intent) {
        // A null result, when nothing answers the intent, fails on info.activityInfo.
        final ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        // The copy keeps the action, data and extras; only the component is made explicit.
        return new Intent(intent).setClassName(info.activityInfo.packageName, info.activityInfo.name);
    }

    @Test
    public void pushRegistersTheTokenAndItsNotificationOpensTheShortsPlayer() throws Exception {
        final String cdn = "data.media-cdn.example/entertainment/";
        // the pushed short (a Dailymotion one: video type 2), keyed by its id's last three digits reversed
        AppHarness.write(content, cdn + "543/entertainment/video_shorts/12345.gz", "{\"video_type\":2,\"id\":\"12345\","
            + "\"entity_id\":\"12345\",\"show_id\":\"9\",\"title\":\"Pushed short\",\"dailymotion_id\":\"dmX\"}");
        // Related shorts of 12345: one short whose only video id is ytC, which becomes the second
        // page.
        AppHarness.write(content, cdn + "ent_revamp/related_shorts/12345",
            "{\"data\":[{\"id\":3,\"title\":\"More dance\",\"show_id\":\"7\",\"video\":{\"youtube\":\"ytC\",\"dailymotion\":\"\"}}]}");
        // The feed that follows the related shorts; ytA becomes the third page.
        AppHarness.write(content, "www.media-network.example/api/listing/shorts/400/index.json",
            "{\"data\":[{\"id\":1,\"title\":\"Dance short\",\"show_id\":\"7\",\"video\":{\"youtube\":\"ytA\",\"dailymotion\":\"\"}}]}");
        app.launch();
        // Runs after launch so the service works inside the app the harness started.
        final PushNotificationService service = Robolectric.setupService(PushNotificationService.class);

        service.onNewToken("t1");
        // Registration happens asynchronously, so the test waits for the subscription call before
        // checking its token.
        AppHarness.until(() -> requests().contains("api/fcm/subscription"));
        // Passing the whole log as the message prints every request if the token is missing.
        assertTrue(requests(), requests().contains("token=t1"));

        // Action 7 with id 12345 points the notification at the pushed short whose file is served
        // above.
        service.onMessageReceived(new RemoteMessage.Builder("app").addData("action", "7").addData("id", "12345")
            .addData("title", "New <b>shorts</b>").build());
        final NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
            .getSystemService(Context.NOTIFICATION_SERVICE);
        AppHarness.until(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        final Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // The markup is dropped from the title: New <b>shorts</b> shows as New shorts.
        assertEquals("New shorts", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        // a tap opens the launcher's main screen (the pending intent's first intent) on the shorts tab,
        // which plays the pushed short first, then its related shorts, then the feed
        final Intent main = shadowOf(notification.contentIntent).getSavedIntents()[0];
        final MainActivity activity = (MainActivity) app.start(resolved(main));
        // The adapter is built after the short's data loads, so the wait covers both the fragment
        // swap and the adapter.
        AppHarness.until(() -> activity.getSupportFragmentManager().findFragmentById(ViewIds.container) instanceof KapusoShortsFragment
            && ((KapusoShortsFragment) activity.getSupportFragmentManager().findFragmentById(ViewIds.container)).adapter != null);
        final KapusoShortsFragment player = (KapusoShortsFragment) activity.getSupportFragmentManager().findFragmentById(ViewIds.container);
        final java.util.List<Fragment> pages = player.adapter.fragments;
        // Page 0 takes the dailymotion_id dmX because the pushed short has video_type 2.
        assertEquals("dmX", pages.get(0).requireArguments().getString("ent.arg.VIDEO_ID"));
        assertEquals("ytC", pages.get(1).requireArguments().getString("ent.arg.VIDEO_ID"));
        assertEquals("ytA", pages.get(2).requireArguments().getString("ent.arg.VIDEO_ID"));
        // the Dailymotion page loads its player page, whose script calls the bridge the page registered
        final DailymotionShortsIFrameFragment first = (DailymotionShortsIFrameFragment) pages.get(0);
        AppHarness.until(() -> first.webView != null);
        // The player HTML is given to loadDataWithBaseURL, so the shadow's last loaded data is the
        // page itself.
        final String page = shadowOf(first.webView).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("video: 'dmX'") && page.contains("Bridge.onPlayerReady()"));
        // The fragment itself is the object exposed to the page's script under the name Bridge.
        assertEquals(first, shadowOf(first.webView).getJavascriptInterface("Bridge"));
    }

    @Test
    public void openLinkOpensTheShowsEpisodes() throws Exception {
        // The show details the worker reads for show 7; show_title becomes the episode list's show
        // title.
        AppHarness.write(content, "data.tvcontent.example/entertainment/tv/7/show_details",
            "{\"showabout\":[{\"id\":7,\"show_title\":\"Dance Show\"}],\"mobile\":{\"image_name\":\"7.jpg\"}}");
        app.launch();

        // the link a short's show name opens (YoutubeShortsFragment's cross-sell)
        final Intent link = resolved(new Intent(Intent.ACTION_VIEW, Uri.parse("entmobileapp://open?a=9&i=7")));
        // The scheme link resolves to the main screen, which hands it on rather than opening the
        // episodes itself.
        assertEquals(MainActivity.class.getName(), link.getComponent().getClassName());
        app.start(link);

        // the worker opens the show's episodes over the main screen
        AppHarness.until(() -> {
            // Each poll calls follow() before looking at the stack for the episode screen.
            app.follow();
            return app.stack.stream().anyMatch(c -> c.get() instanceof EpisodeListActivity);
        });
        final android.app.Activity episodes = app.stack.stream().map(c -> (android.app.Activity) c.get())
            .filter(a -> a instanceof EpisodeListActivity).findFirst().get();
        // The title travels as a ShowData extra, so the show_title written above comes back as
        // Dance Show.
        assertEquals("Dance Show", ((ShowData) episodes.getIntent().getExtras().get("ent.extra.CONTENT")).getShowTitle());
    }

    @Test
    public void openLinkOfAnArticleOpensTheLoadedArticle() throws Exception {
        // The folder key comes from IdFormatter.toShortCode(12345) rather than a literal, so the
        // file sits where the app looks for that id.
        AppHarness.write(content, "data.example/entertainment/" + ent.core.api.IdFormatter.toShortCode(12345) + "/entertainment/articles/12345",
            "{\"id\":12345,\"status\":\"1\",\"title\":\"Star weds\",\"lead\":\"Big day\",\"body\":\"<p>The wedding was held.</p>\","
            + "\"url\":\"showbiz/news/12345/star-weds/story\",\"percentage\":100,\"show_id\":7,\"image\":\"a.jpg\"}");
        AppHarness.write(content, "www.broadcaster.example/api/geolocation/country_norestriction", "{\"country\":\"PH\"}");
        AppHarness.write(content, "data.streaming.example/entertainment/listing/is_ph_only/shows.gz", "[]");
        app.launch();

        // a shared article's link: only its kind and id
        app.start(resolved(new Intent(Intent.ACTION_VIEW, Uri.parse("entmobileapp://open?a=3&i=12345"))));

        // the worker opens the article over the main screen (the harness may order the two the other way: the
        // article's own intent is started on top), and it shows what it loaded by the id
        AppHarness.until(() -> {
            app.follow();
            return app.stack.stream().anyMatch(c -> c.get() instanceof ArticleActivity);
        });
        // The article is found by its intent's component name, since the harness may not have
        // started it as an activity yet.
        final Intent opened = app.stack.stream().map(c -> c.get().getIntent())
            .filter(i -> ArticleActivity.class.getName().equals(i.getComponent().getClassName())).findFirst().get();
        assertTrue(opened.getBooleanExtra("ent.extra.DEEPLINK", false));
        assertEquals(12345L, opened.getLongExtra("ent.extra.ID", 0));
        // Starting that intent here is what makes the article screen load its content.
        final ArticleActivity article = (ArticleActivity) app.start(opened);
        // The article loads asynchronously; the checks below need it loaded.
        AppHarness.until(() -> article.article != null);
        assertTrue(shadowOf(article.binding.scroller).getLastLoadDataWithBaseURL().data.contains("<h1 class=\"title\">Star weds</h1>"));
        // The url field showbiz/news/12345/star-weds/story is prefixed with the site's
        // entertainment address and suffixed with ?d=android.
        assertEquals("https://www.media.example/entertainment/showbiz/news/12345/star-weds/story?d=android", article.url);
    }

    @Test
    public void openLinkOfAProfileKeepsItsTitleAndAddress() throws Exception {
        app.launch();

        // a profile's link: its title and an address with a query of its own
        final String url = "https://www.broadcaster.example/lifestyle/people/5/maria?list=top";
        // The address goes in unencoded; with no & in it, its own ?list=top stays inside the u
        // value, and the test expects it back whole.
        app.start(resolved(new Intent(Intent.ACTION_VIEW, Uri.parse("entmobileapp://open?a=16&i=5&t=Maria&u=" + url))));

        // Here until's result is asserted as well as polled on.
        assertTrue(AppHarness.until(() -> {
            app.follow();
            return app.stack.stream().anyMatch(c -> c.get() instanceof KapusoProfileActivity);
        }));
        final Intent opened = app.stack.stream().map(c -> c.get().getIntent())
            .filter(i -> KapusoProfileActivity.class.getName().equals(i.getComponent().getClassName())).findFirst().get();
        // The t parameter arrives as a CharSequence title extra.
        assertEquals("Maria", opened.getCharSequenceExtra("ent.extra.TITLE").toString());
        assertEquals(url, opened.getStringExtra("ent.extra.URL"));
    }
}
