/*
 * Runs the filter screen through AppHarness against responses served from a temporary folder. Its
 * result is read with the same FilterResultContract the listing uses, so the extras the screen
 * writes and the parsing stay in step. serveNames runs before each test to serve the star names
 * and the show tracker and listing. A test may overwrite one of those files before it starts the
 * screen. The tests cover a typed artist name checked against the loaded names, a show count of
 * zero, and the saved filters list, where selected rows are deleted and a tapped row is returned.
 */
package ent.feature.entertainment.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import app.entertainment.browse.FilterAdapter;

import ent.feature.entertainment.api.ContentFeed;
import ent.feature.entertainment.api.ContentItem;
import ent.feature.entertainment.db.Filter;
import ent.feature.entertainment.db.FilterRepository;

import java.io.File;
import java.util.Arrays;

import kotlin.Pair;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.AppHarness;

/** Entertainment filter: an artist picked from the loaded names and a type come back to the listing. */
@RunWith(RobolectricTestRunner.class)
public class FilterActivityTest {

    @Rule public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    // as EntertainmentFragment's filter menu item launches it
    private final FilterActivity.FilterResultContract contract = new FilterActivity.FilterResultContract();
    /**
     * The served folder is kept so a test can replace a response after setup.
     */
    private File content;

    @Before
    public void serveNames() throws Exception {
        content = folder.newFolder();
        AppHarness.server(content);
        // Two artists are served, ids 5 and 6, and the id 5 of Ana Cruz is what the pick tests
        // expect back.
        AppHarness.write(content, "www.news-site.example/mobileapp_v2/v1.1.0/entertainment/stars/1",
            "{\"data\":[{\"id\":5,\"artist\":\"Ana Cruz\",\"image\":\"a.jpg\"},{\"id\":6,\"artist\":\"Ben Reyes\",\"image\":\"b.jpg\"}],\"total_pages\":1}");
        // The tracker counts one show page here, and the second test overwrites it with zero.
        AppHarness.write(content, "data.feeds.example/entertainment/tracker/list_tv", "{\"count\":1}");
        AppHarness.write(content, "data.feeds.example/entertainment/listing/tv/index/1", "{\"data\":[]}");
    }

    @Test
    public void pickedArtistAndTypeAreReturned() throws Exception {
        try (AppHarness harness = new AppHarness()) {
            // The intent comes from the contract, so the screen starts exactly as the listing
            // would start it.
            final Activity filter = harness.start(contract.createIntent(app, null));
            harness.click("tag_artist");
            // A name missing from the loaded list must be refused, with an error on its layout and
            // the screen left open.
            harness.type("name_input", "Nobody");
            harness.click("filter_button");
            // String.valueOf turns a missing error into the text "null", so the assertion fails
            // instead of throwing.
            assertEquals("Choose an artist from the list", String.valueOf(
                ((com.google.android.material.textfield.TextInputLayout) harness.find("name_input_layout")).getError()));
            harness.type("name_input", "Ana Cruz");
            harness.click("type_photos");
            harness.click("filter_button");

            assertTrue(filter.isFinishing());
            // parseResult reads the code and intent the screen passed to setResult and gives back
            // the chosen item and feed type.
            final Pair<ContentItem, ContentFeed> pick =
                contract.parseResult(shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
            assertEquals(5, pick.getFirst().getId());
            assertEquals(ContentFeed.ARTIST_PHOTOS, pick.getSecond());
        }
    }

    @Test
    public void artistIsPickedWhenNoShowPageIsCounted() throws Exception {
        // Written before the screen starts, so the tracker count it reads is 0.
        AppHarness.write(content, "data.feeds.example/entertainment/tracker/list_tv", "{\"count\":0}");
        try (AppHarness harness = new AppHarness()) {
            final Activity filter = harness.start(contract.createIntent(app, null));
            harness.click("tag_artist");
            harness.type("name_input", "Ana Cruz");
            harness.click("filter_button");
            assertTrue(filter.isFinishing());
        }
    }

    @Test
    public void savedFiltersAreDeletedBySelectionOrPickedByATap() throws Exception {
        // two filters saved from the listing's Save button
        final boolean[] saved = new boolean[1];
        // insert completes off the test thread, so the flag array lets the completion lambda
        // record it and until waits for it before the screen reads the saved list.
        new FilterRepository(app).insert(Arrays.asList(new Filter(0, 5, "Ana Cruz", ContentFeed.ARTIST_PHOTOS, 200),
            new Filter(0, 6, "Ben Reyes", ContentFeed.ARTIST_ALL, 100))).subscribe(() -> saved[0] = true);
        AppHarness.until(() -> saved[0]);

        try (AppHarness harness = new AppHarness()) {
            final FilterActivity filter = (FilterActivity) harness.start(contract.createIntent(app, null));
            // FlexboxLayoutManager and the default change animation race on an animation frame here ("Tmp detached view
            // should be removed"), a library fault outside the program: the selection's change is shown without one
            ((androidx.recyclerview.widget.SimpleItemAnimator) filter.binding.filters.getItemAnimator()).setSupportsChangeAnimations(false);
            // await returns the view showing the text once it appears, and
            // findContainingViewHolder climbs to its row's holder.
            final FilterAdapter.FilterViewHolder ben = (FilterAdapter.FilterViewHolder)
                filter.binding.filters.findContainingViewHolder(harness.await("Ben Reyes"));
            // a long press selects a saved filter and opens the selection mode
            filter.selectionTracker.select(ben.item);
            // The action mode's title counts the selected filters.
            assertEquals("1", filter.actionMode.getTitle().toString());
            harness.click("action_delete");
            // The snackbar message counts the filters just deleted.
            harness.await("1 filter deleted");
            // The list refreshes only after the delete completes, so the screen text is polled
            // until the row is gone.
            AppHarness.until(() -> !harness.screen().contains("Ben Reyes"));
            assertFalse(harness.screen().contains("Ben Reyes"));

            // Each saved row is labelled with its name and type, and a tap returns that filter and
            // finishes the screen.
            harness.click("Ana Cruz Photos");
            AppHarness.until(filter::isFinishing);
            final Pair<ContentItem, ContentFeed> pick =
                contract.parseResult(shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
            // Tag 5 and ARTIST_PHOTOS are what the first saved filter was inserted with.
            assertEquals(5, pick.getFirst().getId());
            assertEquals(ContentFeed.ARTIST_PHOTOS, pick.getSecond());
        }
    }
}
