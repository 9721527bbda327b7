package ent.feature.polls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.account2.UserAccounts;
import app.graph.AppGraph;
import app.polls.PollsApiProvider;
import app.resources4.ViewIds;
import app.support.Provider;

import ent.feature.account.api.AccountApi;
import ent.feature.polls.api.PollsRepository;
import ent.feature.polls.inside.QuestionnaireFragment;
import ent.feature.polls.post.PollCompletedActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import pollui.PollViewModel;
import start.AppHarness;

/**
 * The questionnaire refuses to submit with no answer chosen (its next/submit button stays off),
 * and submits the chosen option as option[question id] = option id, with hash and key, to
 * insert_vote_v2 on the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionnaireRulesTest {

    @Rule public TemporaryFolder folder = new TemporaryFolder();

    static final String DETAILS = "{\"id\":4321,\"status\":\"1\",\"title\":\"Best song\",\"description\":\"Vote\","
        + "\"url\":\"tv/best\",\"image\":\"best.jpg\",\"show_id\":77,\"start_timestamp\":1,\"no_end_date\":1,"
        + "\"content\":[{\"question_id\":9,\"question\":\"Which?\",\"options\":[{\"id\":31,\"text\":\"A\"},{\"id\":32,\"text\":\"B\"}]}]}";

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void noAnswerRefusedThenChosenAnswerIsVoted() throws Exception {
        File content = folder.newFolder();
        AppHarness.server(content);
        AppHarness.write(content, "data.streamhost.example/entertainment/123/entertainment/polls/4321", DETAILS);
        AppHarness.write(content, "www.broadcaster.example/api/geolocation/country_norestriction", "{\"country\":\"PH\"}");
        AppHarness.write(content, "data.streamhost.example/entertainment/listing/is_ph_only/shows.gz", "[]");
        AppHarness.write(content, "www.news-site.example/mobileapp_v2/v1.1.0/poll/insert_vote_v2", "{\"success\":true}");

        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity activity = host.get();
        AppGraph graph = (AppGraph) ((Provider<?>) activity.getApplication()).get2();
        new ViewModelProvider(activity, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return modelClass.cast(new PollViewModel(new SavedStateHandle(Collections.singletonMap("content_id", 4321)),
                    new PollsRepository(PollsApiProvider.providePollsApi(graph.retrofit())),
                    new UserAccounts(activity), graph.api(AccountApi.class)));
            }
        }).get(PollViewModel.class);

        activity.getSupportFragmentManager().beginTransaction()
            .add(android.R.id.content, QuestionnaireFragment.newInstance(null)).commitNow();
        QuestionnaireFragment fragment = (QuestionnaireFragment) activity.getSupportFragmentManager()
            .findFragmentById(android.R.id.content);
        waitFor(() -> fragment.details != null);
        shadowOf(Looper.getMainLooper()).idle();

        Button next = fragment.requireView().findViewById(ViewIds.next_button);
        ListView choices = fragment.requireView().findViewById(ViewIds.choices);
        assertEquals(2, choices.getAdapter().getCount());
        // no answer chosen: submit is off
        assertFalse(next.isEnabled());

        choices.performItemClick(choices.getAdapter().getView(1, null, choices), 1, choices.getAdapter().getItemId(1));
        assertTrue(next.isEnabled());
        next.performClick();
        waitFor(activity::isFinishing);

        // the answer went to the server, and the completed screen follows
        File log = new File(content, "requests.log");
        String posted = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
        assertTrue(posted, posted.startsWith("POST https://www.news-site.example/mobileapp_v2/v1.1.0/poll/insert_vote_v2"));
        assertTrue(posted, posted.contains("poll_id=4321"));
        assertTrue(posted, posted.contains("option%5B9%5D=32"));
        assertTrue(posted, posted.contains("is_promo=0"));
        assertTrue(posted, posted.contains("hash=") && posted.contains("key="));
        android.content.Intent completed = shadowOf(activity).getNextStartedActivity();
        assertEquals(PollCompletedActivity.class.getName(), completed.getComponent().getClassName());
        assertTrue(completed.getBooleanExtra("ent.extra.COMPLETED", false));
    }
}
