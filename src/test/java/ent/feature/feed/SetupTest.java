/*
 * Drives the feed setup screen end to end against the harness's local server: a profile response
 * is written, SSO is pointed at the server, a user is signed in, three topics are ticked and the
 * form is submitted. The test waits for the screen to finish with RESULT_OK. It then reads the
 * requests.log the server leaves in the folder to check the profile session update. A last check
 * reads the account through the app's generated dependency component.
 */
package ent.feature.feed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import app.graph.AppGraph;
import app.support.Provider;

import ent.core.settings.SettingsFragment;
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

/** Feed setup: three ticked topics go out with the reCAPTCHA token, and the account then has feed topics. */
@RunWith(RobolectricTestRunner.class)
public class SetupTest {

    /**
     * Each run gets a fresh folder that the rule deletes afterwards, so responses and the request
     * log never carry over between runs.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void tickedTopicsAreSubmittedWithTheToken() throws Exception {
        final File content = folder.newFolder();
        AppHarness.server(content);
        AppHarness.write(content, "sso.example/profile?search_it", "{\"ent_app\":{\"feed\":\"\"}}");

        final Application app = RuntimeEnvironment.getApplication();
        // Sends SSO requests to the same host that the profile response was written under.
        SettingsFragment.setSsoUrl(app, "https://sso.example/");
        // Kept so the signed-in account can be read after the screen has closed.
        final AppGraph graph = (AppGraph) ((Provider<?>) app).generatedComponent();
        AppHarness.signIn(AppHarness.user().setAccountName("ben@example.com").setDisplayName("Ben").setUsername("ben")
            .setPhotoUrl("").setEmailHash("").setPid("").setSessionId("sid-ben").setUuid(UUID.randomUUID()));
        AppHarness.settle();

        // Try-with-resources closes the harness once the result is checked, before the request log
        // is read.
        try (AppHarness harness = new AppHarness()) {
            // as MainActivity's setup launcher starts it
            final Activity setup = harness.start(new Intent(app, SetupActivity.class));
            harness.click("check_topic_celebrity_life");
            harness.click("check_topic_kapuso_profiles");
            harness.click("check_topic_music");
            harness.click("submit_button");

            // the reCAPTCHA page answers through its script bridge (start.RecaptchaWidget)
            AppHarness.until(setup::isFinishing);

            assertTrue(setup.isFinishing());
            assertTrue(shadowOf(setup).getResultCode() == Activity.RESULT_OK);
        }
        // The log holds every request the server handled, so the checks below only look for
        // substrings.
        final String log = new String(Files.readAllBytes(new File(content, "requests.log").toPath()));
        assertTrue(log, log.contains("profile_session/update"));
        // The topics go as the percent-encoded list %5B1%2C2%2C4%5D, that is [1,2,4], next to the
        // token read back from settings and the session id given at sign-in; passing the log as
        // the message prints it on failure.
        assertTrue(log, log.contains("sections=%5B1%2C2%2C4%5D") && log.contains(SettingsFragment.getRecaptchaToken(app)) && log.contains("sid-ben"));
        // The account itself must now report feed topics, not only show that the request went out.
        assertTrue(graph.account().userAccounts().getCurrentUser().hasFeedTopics());
    }
}
