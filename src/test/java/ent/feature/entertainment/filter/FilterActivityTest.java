package ent.feature.entertainment.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import ent.feature.entertainment.api.ContentFeed;
import ent.feature.entertainment.api.ContentItem;

import java.io.File;

import kotlin.Pair;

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

    @Test
    public void pickedArtistAndTypeAreReturned() throws Exception {
        final File content = folder.newFolder();
        AppHarness.server(content);
        AppHarness.write(content, "www.news-site.example/mobileapp_v2/v1.1.0/entertainment/stars/1",
            "{\"data\":[{\"id\":5,\"artist\":\"Ana Cruz\",\"image\":\"a.jpg\"},{\"id\":6,\"artist\":\"Ben Reyes\",\"image\":\"b.jpg\"}],\"total_pages\":1}");
        AppHarness.write(content, "data.feeds.example/entertainment/tracker/list_tv", "{\"count\":1}");
        AppHarness.write(content, "data.feeds.example/entertainment/listing/tv/index/1", "{\"data\":[]}");
        final Application app = RuntimeEnvironment.getApplication();

        try (AppHarness harness = new AppHarness()) {
            // as EntertainmentFragment's filter menu item launches it
            final FilterActivity.FilterResultContract contract = new FilterActivity.FilterResultContract();
            final Activity filter = harness.start(contract.createIntent(app, null));
            harness.click("tag_artist");
            harness.type("name_input", "Ana Cruz");
            harness.click("type_photos");
            harness.click("filter_button");

            assertTrue(filter.isFinishing());
            final Pair<ContentItem, ContentFeed> pick =
                contract.parseResult(shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
            assertEquals(5, pick.getFirst().getId());
            assertEquals(ContentFeed.ARTIST_PHOTOS, pick.getSecond());
        }
    }
}
