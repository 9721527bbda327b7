/*
 * Drives the app end to end under Robolectric through AppHarness, with a fresh temporary folder
 * whose files, keyed by host and path, answer the app's requests. Each test writes a profile that
 * names feed topics and a matching feed file, signs a user in, then opens My feed either directly
 * or from the More tab and waits for the expected titles on screen. The tests also cover running
 * setup again from the feed's menu, and the sign-in and setup steps a user without topics goes
 * through before the feed opens.
 */
package ent.feature.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.widget.Toolbar;

import app.resources.ViewIds;

import ent.core.settings.SettingsFragment;
import ent.feature.feed.listing.MyFeedActivity;
import ent.feature.feed.setup.SetupActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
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

    /**
     * Gives each test its own empty folder, which is removed after the test.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void profileTopicsPickTheFeedThatIsListed() throws Exception {
        final File content = folder.newFolder();
        // Serves this folder to the app; the requests it answers are read back from requests.log
        // at the end.
        AppHarness.server(content);
        AppHarness.write(content, "sso.example/profile?search_it", "{\"ent_app\":{\"feed\":\"3,1\"}}");
        // The feed has two items: the one with content_classification 0 must be listed, and the
        // one with 9 must be left out.
        AppHarness.write(content, "data.broadcaster.example/entertainment/data/feeds/13.gz", "["
            + "{\"content_classification\":0,\"content_id\":7,\"post_date\":\"2026-12-01 10:00:00\",\"image\":\"a.jpg\","
            + "\"url\":\"showbiz/7\",\"section_id\":1,\"site_id\":1,\"title\":\"Seven on the feed\"},"
            + "{\"content_classification\":9,\"content_id\":8,\"post_date\":\"2026-12-01 10:00:00\",\"image\":\"b.jpg\","
            + "\"url\":\"showbiz/8\",\"section_id\":1,\"site_id\":1,\"title\":\"Unsupported kind\"}]");

        final Application app = RuntimeEnvironment.getApplication();
        // Points profile requests at sso.example, where the profile naming topics "3,1" was
        // written.
        SettingsFragment.setSsoUrl(app, "https://sso.example/");
        // The session id "sid-ana" is what the request log is checked for below, and
        // setHasFeedTopics(true) lets the feed open without setup.
        AppHarness.signIn(AppHarness.user().setPhotoUrl("").setEmailHash("").setPid("").setSessionId("sid-ana").setUuid(UUID.randomUUID())
            .setHasFeedTopics(true));
        AppHarness.settle();
        AppHarness.startProviders();

        try (AppHarness harness = new AppHarness()) {
            // as MainActivity's drawer opens it
            harness.start(new Intent(app, MyFeedActivity.class));
            // Polls until the list has loaded instead of waiting a fixed time.
            AppHarness.until(() -> harness.screen().contains("Seven"));

            final String screen = harness.screen();
            assertTrue(screen, screen.contains("Seven on the feed"));
            assertTrue(screen, !screen.contains("Unsupported kind"));
        }
        final String log = new String(Files.readAllBytes(new File(content, "requests.log").toPath()));
        assertTrue(log, log.contains("sid-ana"));
        // The log must hold exactly one line, the one already shown to carry the session id.
        assertEquals(1, log.trim().split("\n").length);
    }

    /**
     * Builds a one-item feed of a listed kind in which only the title varies, so each test can
     * tell which feed file was loaded.
     */
    private static String feed(String title) {
        return "[{\"content_classification\":0,\"content_id\":7,\"post_date\":\"2026-12-01 10:00:00\",\"image\":\"a.jpg\","
            + "\"url\":\"showbiz/7\",\"section_id\":1,\"site_id\":1,\"title\":\"" + title + "\"}]";
    }

    @Test
    public void moreTabOpensTheFeedWhoseMenuSetsItUpAgain() throws Exception {
        final File content = folder.newFolder();
        AppHarness.serveStartContent(content);
        // The profile is written under the same host that the SSO URL below is set to.
        AppHarness.write(content, "www.media.example/profile?search_it", "{\"ent_app\":{\"feed\":\"3,1\"}}");
        AppHarness.write(content, "data.broadcaster.example/entertainment/data/feeds/13.gz", feed("Seven on the feed"));
        SettingsFragment.setSsoUrl(RuntimeEnvironment.getApplication(), "https://www.media.example/"); // as the start content's config names it
        AppHarness.ranBefore();
        AppHarness.signIn(AppHarness.user().setHasFeedTopics(true));

        try (AppHarness harness = new AppHarness()) {
            harness.launch();
            harness.click("dl_more");
            harness.await("my_feed_button");
            // Opening from the More tab must land on MyFeedActivity, which is checked next.
            harness.click("my_feed_button");
            final Activity myFeed = harness.current();
            assertEquals(MyFeedActivity.class, myFeed.getClass());
            harness.await("Seven on the feed");
            // the toolbar takes the feed's menu on the next frame
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

            // performIdentifierAction returns true when the setup-feed menu item was found and
            // performed, and doing so must start SetupActivity.
            assertTrue(((Toolbar) myFeed.findViewById(ViewIds.toolbar)).getMenu().performIdentifierAction(ViewIds.action_setup_feed, 0));
            final Intent setup = shadowOf(myFeed).getNextStartedActivity();
            assertEquals(SetupActivity.class.getName(), setup.getComponent().getClassName());
            // the setup saved other topics: the feed loads them once the screen is back
            AppHarness.write(content, "www.media.example/profile?search_it", "{\"ent_app\":{\"feed\":\"2\"}}");
            AppHarness.write(content, "data.broadcaster.example/entertainment/data/feeds/2.gz", feed("Two on the feed"));
            // Answering the setup with RESULT_OK makes the feed reload, and the new title can only
            // come from the profile naming "2" and the feeds/2.gz file written just above.
            shadowOf(myFeed).receiveResult(setup, Activity.RESULT_OK, null);
            harness.await("Two on the feed");
        }
    }

    @Test
    public void userWithoutTopicsSignsInAndSetsUpBeforeTheFeedOpens() throws Exception {
        final File content = folder.newFolder();
        AppHarness.serveStartContent(content);
        AppHarness.ranBefore();
        // This user has no feed topics, so the My feed button leads to sign-in first.
        AppHarness.signIn(AppHarness.user());

        try (AppHarness harness = new AppHarness()) {
            final Activity main = harness.launch();
            harness.click("dl_more");
            harness.await("my_feed_button").performClick();
            // The first activity started from main is sign-in, not the feed.
            final Intent signIn = shadowOf(main).getNextStartedActivity();
            assertEquals(ent.feature.account.SignInActivity.class.getName(), signIn.getComponent().getClassName());

            shadowOf(main).receiveResult(signIn, Activity.RESULT_OK, null);
            final Intent setup = shadowOf(main).getNextStartedActivity();
            assertEquals(SetupActivity.class.getName(), setup.getComponent().getClassName());
            // the setup saves the user's topics (as SetupActivity.showData does), then answers
            ((app.graph.AppGraph) ((app.support.Provider<?>) RuntimeEnvironment.getApplication()).generatedComponent()).account().userAccounts()
                .updateUser(AppHarness.user().setHasFeedTopics(true).build());
            // Lets the user update reach the app before the setup answer is delivered.
            AppHarness.settle();
            shadowOf(main).receiveResult(setup, Activity.RESULT_OK, null);
            AppHarness.settle();
            // Main starts MyFeedActivity only after both the sign-in and setup answers.
            assertEquals(MyFeedActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
