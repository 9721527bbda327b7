/*
 * Drives the polls screens end to end under Robolectric. The @Before method serves the listing,
 * poll 4321's details and results, a server clock and a vote endpoint, then signs a user in,
 * launches the app and opens the poll list from the More tab, so every test starts on
 * PollsActivity with "Best song" shown. Tests rewrite served files (through writePoll or
 * AppHarness.write) before clicking, check the text that app.screen() renders, and read
 * requests.log in the content folder to see what was posted. The one AppHarness instance tracks
 * the current activity across clicks.
 */
package ent.feature.polls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.account2.UserAccounts;
import app.graph.AppGraph;
import app.support.Provider;
import ent.core.settings.SettingsFragment;
import ent.feature.account.SignInActivity;
import ent.feature.polls.inside.PollActivity;
import ent.feature.polls.listing.PollsActivity;
import ent.feature.polls.post.PollCompletedActivity;
import ent.feature.polls.post.ResultsActivity;
import start.AppHarness;

/** The polls jobs from the launcher through the More tab's poll list, on the stand-in server's content. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHarness.SigningCheck.class)
public class PollsTest {

    @Rule public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Set anew for each test in content(). writePoll and the tests write into it, and requests.log
     * is read from it.
     */
    private File content;
    private final AppHarness app = new AppHarness();

    @Before
    public void content() throws Exception {
        content = folder.newFolder();
        AppHarness.server(content);
        // Poll 1 belongs to show 10, which is served below as PH-only. Poll 4321 is the poll the
        // tests open.
        AppHarness.write(content, "data.streamhost.example/entertainment/listing/standard/polls", "{\"data\":["
            + "{\"id\":1,\"is_mobile\":1,\"status\":1,\"show_id\":10,\"title\":\"Ten\",\"url\":\"tv/ten\",\"photo\":{\"url\":\"10.jpg\"}},"
            + "{\"id\":4321,\"is_mobile\":1,\"status\":1,\"show_id\":77,\"title\":\"Best song\",\"url\":\"tv/best\",\"photo\":{\"url\":\"b.jpg\"}}]}");
        // A US country answer, so poll 1's PH-only show makes that row restricted.
        AppHarness.write(content, "www.broadcaster.example/api/geolocation/country_norestriction", "{\"country\":\"US\"}");
        AppHarness.write(content, "data.streamhost.example/entertainment/listing/is_ph_only/shows.gz", "[\"10\"]");
        // Start timestamp 1 with no_end_date 1 leaves the poll open, and login_required 1 gates
        // voting on an account.
        AppHarness.write(content, "data.streamhost.example/entertainment/123/entertainment/polls/4321", "{\"id\":4321,\"status\":\"1\","
            + "\"title\":\"Best song\",\"description\":\"Vote\",\"image\":\"b.jpg\",\"url\":\"tv/best\",\"show_id\":77,\"start_timestamp\":1,\"no_end_date\":1,\"login_required\":1,"
            + "\"display_poll_result\":1,\"content\":[{\"question_id\":9,\"question\":\"Which?\",\"options\":[{\"id\":31,\"text\":\"A\"},{\"id\":32,\"text\":\"B\"}]}]}");
        // Before any vote, the results are A 3 and B 1.
        AppHarness.write(content, "data.streamhost.example/entertainment/123/entertainment/polls/results/4321.gz", "{\"data\":[{\"question_id\":9,"
            + "\"question\":\"Which?\",\"options\":[{\"id\":31,\"text\":\"A\",\"votes\":3},{\"id\":32,\"text\":\"B\",\"votes\":1}]}]}");
        // The time the poll screen's clock requests; voting opens once a tick has fetched it.
        AppHarness.write(content, "services.example/community_promos/community/server_time", "{\"server_time\":\"2026-12-14 12:00:00\"}");
        AppHarness.write(content, "www.news-site.example/mobileapp_v2/v1.1.0/poll/insert_vote_v2", "{\"success\":true}");
        // A tab-separated line: vote endpoint, results path pattern (with a wildcard and
        // {poll_id}) and the field votes. A posted vote is counted in the served results, which is
        // why 3:1 becomes 3:2 after voting B.
        AppHarness.write(content, "tallies.tsv", "www.news-site.example/mobileapp_v2/v1.1.0/poll/insert_vote_v2\t"
            + "data.streamhost.example/entertainment/*/entertainment/polls/results/{poll_id}.gz\tvotes\n");
        // what the More tab loads before it shows its buttons
        AppHarness.write(content, "www.news-site.example/fulleps/shelves/latest", "{\"shows\":[]}");
        AppHarness.write(content, "www.news-site.example/fulleps/sections/home", "{\"carousel\":[]}");
        AppHarness.write(content, "www.news-site.example/widgets/engage/mobile_promo_list", "[]");
        AppHarness.write(content, "data.media.example/music/widgets/featured_artists", "{\"music\":[]}");
        // the launcher (a signed-in user, welcome screens seen and notifications allowed before), then the More tab's Polls button
        AppHarness.signIn(AppHarness.user().setPhotoUrl("").setEmailHash("h1").setPid("123e4567-e89b-12d3-a456-426614174000"));
        AppHarness.ranBefore();
        app.launch();
        app.click("dl_more");
        app.click("polls_button");
        // Waits until poll 4321 is listed, so each test begins on a loaded list.
        AppHarness.until(() -> app.screen().contains("Best song"));
    }

    /** Job 1: outside PH a poll of a PH-only show stays listed, marked unavailable. */
    @Test
    public void pollListMarksCountryRestrictedPolls() {
        assertTrue(app.current() instanceof PollsActivity);
        String screen = app.screen();
        // In the rendered text, the restriction message follows poll 1's title on the next
        // indented line.
        assertTrue(screen, screen.contains("\"Ten\"\n    \"This content is not available in your country.\""));
        // The Best song row is listed without that message, since its show is not PH-only.
        assertTrue(screen, screen.contains("\"Best song\"\n") && !screen.contains("\"Best song\"\n    \"This content"));
    }

    /** Job 2's gate: a poll that needs an account asks a guest to sign in before voting. */
    @Test
    public void aGuestIsSentToSignInBeforeVoting() throws Exception {
        // Logs the current user out through the app graph's UserAccounts, then settles so that the
        // poll screen sees a guest.
        final UserAccounts accounts = ((AppGraph) ((Provider<?>) RuntimeEnvironment.getApplication()).generatedComponent()).account().userAccounts();
        accounts.logout(accounts.getCurrentUser(), RuntimeEnvironment.getApplication());
        AppHarness.settle();

        app.click("Best song");
        AppHarness.until(() -> app.screen().contains("Sign in to vote"));
        app.click("Sign in to vote");
        assertTrue(app.current() instanceof SignInActivity);
    }

    /** Jobs 2-4: vote (refused until an answer is chosen), thanks, and the results count the vote. */
    @Test
    public void votedAnswerIsPostedAndCountedInTheResults() throws Exception {
        // Points the profile lookup at a path this test serves. Every profile field is filled, so
        // Vote now leads straight to the questions.
        SettingsFragment.setSsoUrl(RuntimeEnvironment.getApplication(), "https://sso.example/");
        AppHarness.write(content, "sso.example/profile", "{\"first_name\":\"Ana\",\"last_name\":\"Cruz\",\"birthday\":\"01/02/2000\","
            + "\"country\":\"PH\",\"region\":\"NCR\",\"city\":\"Manila\",\"address\":\"1 St\",\"email\":\"ana@example.com\",\"mobile_number\":\"+639171234567\"}");

        app.click("Best song");
        // the server clock's first tick opens voting
        AppHarness.until(() -> app.screen().contains("Vote now"));
        assertTrue(app.current() instanceof PollActivity);
        app.click("Vote now"); // the signed-in user's profile is complete
        AppHarness.until(() -> app.screen().contains("list choices"));
        // Next stays disabled until an answer is picked.
        assertFalse(app.find("next_button").isEnabled());
        app.click("B");
        app.click("Submit");
        // After Submit, either PollCompletedActivity is on top or the poll screen is finishing;
        // follow() then updates the harness's current activity.
        AppHarness.until(() -> app.current() instanceof PollCompletedActivity || app.current().isFinishing());
        app.follow();

        String posted = new String(Files.readAllBytes(new File(content, "requests.log").toPath()), StandardCharsets.UTF_8);
        // The logged line is the method and URL, a tab, then the form body. option%5B9%5D is the
        // URL-encoded option[9], question 9's choice 32 (B). The hash and key come from the
        // signed-in user.
        assertTrue(posted, posted.contains("POST https://www.news-site.example/mobileapp_v2/v1.1.0/poll/insert_vote_v2"
            + "?search_it\tpoll_id=4321&option%5B9%5D=32&is_promo=0&hash=h1&key=123e4567-e89b-12d3-a456-426614174000"));
        assertTrue(app.current() instanceof PollCompletedActivity);
        app.find("Thank you!");
        // shared: the chooser gets the poll's title and link
        org.robolectric.Shadows.shadowOf(app.current()).clickMenuItem(com.valvotro.entertainment.mobile.R.id.action_share);
        String shared = ((android.content.Intent) org.robolectric.Shadows.shadowOf(app.current()).getNextStartedActivity()
            .getParcelableExtra(android.content.Intent.EXTRA_INTENT)).getStringExtra(android.content.Intent.EXTRA_TEXT);
        assertTrue(shared, shared.startsWith("Best song\n") && shared.endsWith("tv/best"));
        app.click("view_results_button");
        AppHarness.until(() -> app.screen().contains("%"));
        assertTrue(app.current() instanceof ResultsActivity);
        // 3:1 before, 3:2 with the vote just sent
        String screen = app.screen();
        // A has 3 of 5 votes, 60.0%; B has 2 of 5, 40.0%.
        assertTrue(screen, screen.contains("\"A\"\n    \"60.0%\"") && screen.contains("\"B\"\n    \"40.0%\""));
    }

    /** Job 2's poll states from the list: a restricted row does not open; not started, ended and not found lock voting; ended with results links to them. */
    @Test
    public void pollStatesDecideWhatTheVoteButtonDoes() throws Exception {
        // Poll 1 is restricted in the US, so tapping it leaves the list on top.
        app.click("Ten");
        assertTrue(app.current() instanceof PollsActivity);

        final String question = "{\"question_id\":9,\"question\":\"Which?\",\"options\":[{\"id\":31,\"text\":\"A\"}]}";
        // start_timestamp 2000000000 lies after the served server time, so the poll has not
        // started and shows its custom_standby_text.
        writePoll("\"status\":\"1\",\"start_timestamp\":2000000000,\"no_end_date\":1,\"custom_standby_text\":\"Opens soon\"", question);
        app.click("Best song");
        assertTrue(app.screen(), AppHarness.until(() -> app.screen().contains("Opens soon")));
        assertFalse(app.find("action_button").isEnabled());
        app.back();

        // Ended at timestamp 2 with display_poll_result 0, so the button is locked and offers no
        // results.
        writePoll("\"status\":\"1\",\"start_timestamp\":1,\"end_timestamp\":2,\"no_end_date\":0,\"display_poll_result\":0", question);
        app.click("Best song");
        assertTrue(app.screen(), AppHarness.until(() -> app.screen().contains("This poll has ended")));
        assertFalse(app.find("action_button").isEnabled());
        app.back();

        // status "0" makes the poll show as not found; OK returns to the list.
        writePoll("\"status\":\"0\",\"start_timestamp\":1,\"no_end_date\":1", question);
        app.click("Best song");
        app.await("Content not found");
        app.click("OK");
        assertTrue(app.current() instanceof PollsActivity);

        // The same ended poll, but display_poll_result 1 turns the button into View results. The
        // @Before results give A 3 of 4 votes, 75.0%.
        writePoll("\"status\":\"1\",\"start_timestamp\":1,\"end_timestamp\":2,\"no_end_date\":0,\"display_poll_result\":1", question);
        app.click("Best song");
        app.await("View results");
        app.click("View results");
        assertTrue(app.current() instanceof ResultsActivity);
        assertTrue(app.screen(), AppHarness.until(() -> app.screen().contains("\"A\"\n    \"75.0%\"")));
    }

    /** Job 2's refusals: each question needs its own answer before Next/Submit; a server error keeps the answers; job 3's "already voted" screen has no results link. */
    @Test
    public void eachQuestionNeedsItsAnswerAndTheServersRefusalsAreShown() throws Exception {
        SettingsFragment.setSsoUrl(RuntimeEnvironment.getApplication(), "https://sso.example/");
        AppHarness.write(content, "sso.example/profile", "{\"first_name\":\"Ana\",\"last_name\":\"Cruz\",\"birthday\":\"01/02/2000\","
            + "\"country\":\"PH\",\"region\":\"NCR\",\"city\":\"Manila\",\"address\":\"1 St\",\"email\":\"ana@example.com\",\"mobile_number\":\"+639171234567\"}");
        // Two questions, 9 and 10, with results hidden.
        writePoll("\"status\":\"1\",\"start_timestamp\":1,\"no_end_date\":1,\"display_poll_result\":0",
            "{\"question_id\":9,\"question\":\"Which?\",\"options\":[{\"id\":31,\"text\":\"A\"},{\"id\":32,\"text\":\"B\"}]},"
            + "{\"question_id\":10,\"question\":\"Why?\",\"options\":[{\"id\":41,\"text\":\"C\"},{\"id\":42,\"text\":\"D\"}]}");
        // A refusal carrying an error text, which the screen shows in a dialog.
        AppHarness.write(content, "www.news-site.example/mobileapp_v2/v1.1.0/poll/insert_vote_v2", "{\"success\":false,\"error\":\"Poll closed\"}");

        app.click("Best song");
        app.await("Vote now");
        app.click("Vote now");
        // The same ListView serves every question, so its checked position can be read after each
        // step.
        ListView choices = (ListView) app.await("choices");
        app.click("A");
        app.click("Next");
        // the second question: nothing carried over from the first, so Submit waits for its own answer
        assertTrue(app.screen(), app.screen().contains("\"C\"") && choices.getCheckedItemPosition() == ListView.INVALID_POSITION);
        assertFalse(app.find("Submit").isEnabled());
        app.click("prev_button");
        // Going back restores A (position 0) for question 9 and re-enables Next.
        assertTrue(choices.getCheckedItemPosition() == 0 && app.find("Next").isEnabled());
        app.click("Next");
        app.click("D");
        app.click("Submit");
        app.await("Poll closed");
        app.click("OK");
        // After OK the poll screen stays open with both answers kept, so Submit can be pressed
        // again without re-answering.
        assertTrue(app.current() instanceof PollActivity);

        // Unlike the first refusal, this one ends on the already-voted screen.
        AppHarness.write(content, "www.news-site.example/mobileapp_v2/v1.1.0/poll/insert_vote_v2", "{\"success\":false,\"error\":\"Submission limit reached\"}");
        app.click("Submit");
        AppHarness.until(() -> app.current().isFinishing() || app.current() instanceof PollCompletedActivity);
        app.follow();
        assertTrue(app.current() instanceof PollCompletedActivity);
        String screen = app.screen();
        // The already-voted screen names the poll and has no results link.
        assertTrue(screen, screen.contains("\"You have already voted in Best song.\"") && !screen.contains("view_results_button"));
        String posted = new String(Files.readAllBytes(new File(content, "requests.log").toPath()), StandardCharsets.UTF_8);
        // Both answers are in one request: question 9 with 31 (A) and question 10 with 42 (D).
        assertTrue(posted, posted.contains("poll_id=4321&option%5B9%5D=31&option%5B10%5D=42&is_promo=0"));
    }

    /** A server-time request that fails (a brief network drop) leaves the clock running: the next tick opens voting. */
    @Test
    public void theClockGoesOnAfterAFailedServerTimeRequest() throws Exception {
        // A .status file next to a served path makes that path answer with the code written in it,
        // 503 here. Deleting the file restores the normal answer.
        final File down = new File(content, "services.example/community_promos/community/server_time.status");
        AppHarness.write(content, "services.example/community_promos/community/server_time.status", "503");
        app.click("Best song");
        app.await("action_button");
        // Advances 3 s, so the first tick's time request meets the 503.
        app.pass(3000); // the first tick, after 1 s, fails
        down.delete();
        // With the status file gone, a later tick gets the time and enables the button.
        assertTrue(app.screen(), AppHarness.until(() -> app.find("action_button").isEnabled()));
    }

    /** A poll served without a photo is listed. */
    @Test
    public void aPollWithoutAPhotoIsListed() throws Exception {
        // A single poll with no photo field. Going back and tapping Polls again reloads the list
        // from this file.
        AppHarness.write(content, "data.streamhost.example/entertainment/listing/standard/polls", "{\"data\":["
            + "{\"id\":4321,\"is_mobile\":1,\"status\":1,\"show_id\":77,\"title\":\"No picture\",\"url\":\"tv/best\"}]}");
        app.back();
        app.click("polls_button");
        assertTrue(app.screen(), AppHarness.until(() -> app.screen().contains("No picture")));
    }

    /** Results whose first question came without options show it, then the next question's shares and bars (150 of 200 votes). */
    @Test
    public void resultsListAQuestionWithoutOptions() throws Exception {
        writePoll("\"status\":\"1\",\"start_timestamp\":1,\"end_timestamp\":2,\"no_end_date\":0,\"display_poll_result\":1",
            "{\"question_id\":9,\"question\":\"Which?\",\"options\":[{\"id\":31,\"text\":\"A\"}]}");
        // Question 8 comes first and has no options. Question 9 has A with 150 and B with 50, so A
        // is 150 of 200, 75.0%.
        AppHarness.write(content, "data.streamhost.example/entertainment/123/entertainment/polls/results/4321.gz", "{\"data\":["
            + "{\"question_id\":8,\"question\":\"Blank?\"},{\"question_id\":9,\"question\":\"Which?\",\"options\":[{\"id\":31,\"text\":\"A\",\"votes\":150},{\"id\":32,\"text\":\"B\",\"votes\":50}]}]}");
        app.click("Best song");
        app.await("View results");
        app.click("View results");
        assertTrue(app.screen(), AppHarness.until(() -> app.screen().contains("Blank?")));
        app.click("next_button");
        assertTrue(app.screen(), AppHarness.until(() -> app.screen().contains("\"A\"\n    \"75.0%\"")));
        // A choice of more than 100 votes fills its bar by its share.
        android.widget.ProgressBar bar = (android.widget.ProgressBar) app.find("percentage_bar#1");
        // The bar's maximum is the question's total (150 + 50 = 200) and its progress is the raw
        // 150, not a percentage.
        assertEquals(200, bar.getMax());
        assertEquals(150, bar.getProgress());
    }

    /** Serves poll 4321's details with these state fields and questions. */
    private void writePoll(String state, String questions) throws Exception {
        // Replaces the details file on each call. state is spliced in as raw JSON fields and
        // questions go inside the content array, so both must be valid fragments with no trailing
        // comma.
        AppHarness.write(content, "data.streamhost.example/entertainment/123/entertainment/polls/4321", "{\"id\":4321,\"title\":\"Best song\","
            + "\"description\":\"Vote\",\"image\":\"b.jpg\",\"url\":\"tv/best\",\"show_id\":77,\"login_required\":1," + state + ",\"content\":[" + questions + "]}");
    }
}
