package ent.feature.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import ent.core.settings.SettingsFragment;
import ent.feature.feed.listing.MyFeedActivity;
import ent.feature.feed.setup.SetupActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.UUID;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.AppHarness;

/** My feed: the signed-in user's profile (SSO) names the topics, whose feed the list shows. */
@RunWith(RobolectricTestRunner.class)
public class MyFeedTest {

    @Rule public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void profileTopicsPickTheFeedThatIsListed() throws Exception {
        final File content = folder.newFolder();
        AppHarness.server(content);
        AppHarness.write(content, "sso.example/profile?search_it", "{\"ent_app\":{\"feed\":\"3,1\"}}");
        AppHarness.write(content, "data.broadcaster.example/entertainment/data/feeds/13.gz", "["
            + "{\"content_classification\":0,\"content_id\":7,\"post_date\":\"2026-12-01 10:00:00\",\"image\":\"a.jpg\","
            + "\"url\":\"showbiz/7\",\"section_id\":1,\"site_id\":1,\"title\":\"Seven on the feed\"},"
            + "{\"content_classification\":9,\"content_id\":8,\"post_date\":\"2026-12-01 10:00:00\",\"image\":\"b.jpg\","
            + "\"url\":\"showbiz/8\",\"section_id\":1,\"site_id\":1,\"title\":\"Unsupported kind\"}]");

        final Application app = RuntimeEnvironment.getApplication();
        SettingsFragment.setSsoUrl(app, "https://sso.example/");
        AppHarness.signIn(AppHarness.user().setPhotoUrl("").setEmailHash("").setPid("").setSessionId("sid-ana").setUuid(UUID.randomUUID())
            .setHasFeedTopics(true));
        AppHarness.settle();
        AppHarness.startProviders();

        try (AppHarness harness = new AppHarness()) {
            // as MainActivity's drawer opens it
            harness.start(new Intent(app, MyFeedActivity.class));
            AppHarness.until(() -> harness.screen().contains("Seven"));

            final String screen = harness.screen();
            assertTrue(screen, screen.contains("Seven on the feed"));
            assertTrue(screen, !screen.contains("Unsupported kind"));
        }
        final String log = new String(Files.readAllBytes(new File(content, "requests.log").toPath()));
        assertTrue(log, log.contains("sid-ana"));
        assertEquals(1, log.trim().split("\n").length);
    }

    /** From the More tab's My Feed: the menu's set-up item opens the topic setup, and a completed setup reloads the feed. */
    @Test
    public void menuOpensSetupAndItsResultReloadsTheFeed() throws Exception {
        final File content = folder.newFolder();
        AppHarness.serveStartContent(content);
        AppHarness.write(content, "sso.example/profile?search_it", "{\"ent_app\":{\"feed\":\"3\"}}");
        final String feed = "data.broadcaster.example/entertainment/data/feeds/3.gz";
        final String item = "[{\"content_classification\":0,\"content_id\":7,\"post_date\":\"2026-12-01 10:00:00\",\"image\":\"a.jpg\","
            + "\"url\":\"showbiz/7\",\"section_id\":1,\"site_id\":1,\"title\":\"%s\"}]";
        AppHarness.write(content, feed, String.format(item, "Before setup"));
        SettingsFragment.setSsoUrl(RuntimeEnvironment.getApplication(), "https://sso.example/");
        AppHarness.signIn(AppHarness.user().setHasFeedTopics(true));
        AppHarness.ranBefore();
        try (AppHarness app = new AppHarness()) {
            app.launch();
            app.click("dl_more");
            app.click("my_feed_button");
            final Activity myFeed = app.current();
            assertEquals(MyFeedActivity.class, myFeed.getClass());
            assertTrue(AppHarness.until(() -> app.screen().contains("Before setup")));

            assertTrue(((androidx.appcompat.widget.Toolbar) app.find("toolbar")).getMenu()
                .performIdentifierAction(com.valvotro.entertainment.mobile.R.id.action_setup_feed, 0));
            AppHarness.settle();
            app.follow();
            assertEquals(SetupActivity.class, app.current().getClass());

            // the setup succeeds (SetupTest): its result reaches My Feed, which loads the feed again
            AppHarness.write(content, feed, String.format(item, "After setup"));
            shadowOf(myFeed).receiveResult(app.current().getIntent(), Activity.RESULT_OK, null);
            app.current().finish();
            app.follow();
            assertTrue(app.screen(), AppHarness.until(() -> app.screen().contains("After setup")));
        }
    }
}
