/*
 * Checks the polls listing's country filtering: loadPolls writes a listing of three polls, a
 * country answer and a one-show PH-only list into a fresh folder that AppHarness.server serves. It
 * then builds PollsViewModel on the app graph's own Retrofit and waits for the view model's first
 * emitted result. In PH the test expects two of the three polls back, neither flagged as expired.
 */
package ent.feature.polls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.graph.AppGraph;
import app.polls.PollsApiProvider;
import app.polls2.PollsViewModel;
import app.support.Provider;
import app.ui.result.Result;

import ent.feature.polls.api.PollItemData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.AppHarness;

/** Rules of the polls part, through the app's own Retrofit and the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PollRulesTest {

    @Rule public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Each poll differs from poll 1 in one field: poll 2 has is_mobile 3 and poll 3 has status 0.
     * Poll 1's show 10 is the show that loadPolls lists as PH-only.
     */
    static final String POLLS = "{\"data\":["
        + "{\"id\":1,\"is_mobile\":1,\"status\":1,\"show_id\":10,\"title\":\"Ten\",\"url\":\"tv/ten\",\"photo\":{\"url\":\"10.jpg\"}},"
        + "{\"id\":2,\"is_mobile\":3,\"status\":1,\"show_id\":20,\"title\":\"Twenty\",\"url\":\"tv/twenty\",\"photo\":{\"url\":\"20.jpg\"}},"
        + "{\"id\":3,\"is_mobile\":1,\"status\":0,\"show_id\":30,\"title\":\"Off\",\"url\":\"tv/off\",\"photo\":{\"url\":\"30.jpg\"}}]}";

    private List<PollItemData> loadPolls(String country) throws Exception {
        // A fresh folder on each call, so a load serves only what this method writes.
        File content = folder.newFolder();
        AppHarness.server(content);
        AppHarness.write(content, "data.streamhost.example/entertainment/listing/standard/polls", POLLS);
        AppHarness.write(content, "www.broadcaster.example/api/geolocation/country_norestriction", "{\"country\":\"" + country + "\"}");
        // Show 10 is the only PH-only show, and it belongs to poll 1.
        AppHarness.write(content, "data.streamhost.example/entertainment/listing/is_ph_only/shows.gz", "[\"10\"]");

        Application app = RuntimeEnvironment.getApplication();
        AppGraph graph = (AppGraph) ((Provider<?>) app).generatedComponent();
        PollsViewModel viewModel = new PollsViewModel(PollsApiProvider.providePollsApi(graph.retrofit()), app);
        List<Result<List<PollItemData>>> results = new ArrayList<>();
        // results collects every emission from the view model.
        viewModel.observe(results::add);
        // The wait ends at the first emission; the size check then fails if more than one arrived
        // in the same step.
        AppHarness.until(() -> !results.isEmpty());
        assertEquals(1, results.size());
        // Any error becomes the assertion's message, so a failed load shows its cause.
        assertFalse(String.valueOf(results.get(0).getError()), results.get(0).hasError());
        return results.get(0).getValue();
    }

    @Test
    public void inPhNothingIsRestricted() throws Exception {
        List<PollItemData> polls = loadPolls("PH");

        // Two of the three served polls come through in PH, and neither is marked expired.
        assertEquals(2, polls.size());
        assertFalse(polls.get(0).isExpired());
        assertFalse(polls.get(1).isExpired());
    }
}
