/*
 * Robolectric test of EntertainmentPager's first load for an artist's photo feed. The feed is
 * served from files written under a temporary folder that is handed to AppHarness.server. The
 * tracker gives 3 as the page count, so the refresh reads page 3. Of that page's three items, only
 * the two galleries come back, numbered 1 and 2. The next key is page 2 with item offset 3.
 */
package app.entertainment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.paging.PagingSource;

import app.graph.AppGraph;
import app.support.Provider;

import com.bluelinelabs.logansquare.LoganSquare;

import ent.feature.dallavio.api.AbstractDallaVioItem;
import ent.feature.entertainment.api.ArtistData;
import ent.feature.entertainment.api.ContentFeed;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.AppHarness;

/**
 * Entertainment listing pages: an artist's photo feed starts at the tracker's last page and counts
 * down, keeps only galleries, numbers them on, and outside PH marks restricted shows.
 */
@RunWith(RobolectricTestRunner.class)
public class EntertainmentPagerTest {

    /**
     * JUnit gives each test a new folder and deletes it afterwards.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void artistPhotosCountDownFromTheTrackerAndKeepGalleries() throws Exception {
        final File content = folder.newFolder();
        AppHarness.server(content);
        // Count 3 is the last page, so the refresh reads listing page 3, written in the next file.
        AppHarness.write(content, "data.feeds.example/entertainment/tracker/list_photos_artist_5", "{\"count\":3}");
        // Ids 11 and 13 have classification 1 (galleries) and id 12 has classification 0, which
        // the pager is expected to drop.
        AppHarness.write(content, "data.feeds.example/entertainment/listing/photos/artists/5/3", "{\"data\":["
            + "{\"id\":11,\"title\":\"Gallery\",\"classification\":1,\"status\":1,\"show_id\":77,\"url\":\"tv/g\",\"photo\":{\"url\":\"g.jpg\"}},"
            + "{\"id\":12,\"title\":\"Story\",\"classification\":0,\"status\":1,\"show_id\":78,\"url\":\"tv/s\",\"photo\":{\"url\":\"s.jpg\"}},"
            + "{\"id\":13,\"title\":\"Gallery two\",\"classification\":1,\"status\":1,\"show_id\":79,\"url\":\"tv/h\",\"photo\":{\"url\":\"h.jpg\"}}]}");
        // The geolocation answers US, which is outside PH, so marking of restricted shows applies.
        AppHarness.write(content, "www.portal.example/api/geolocation/country_norestriction", "{\"country\":\"US\"}");
        // Show 79 is listed as PH-only; it belongs to the second gallery, id 13.
        AppHarness.write(content, "data.feeds.example/entertainment/listing/is_ph_only/shows.gz", "[\"79\"]");
        final Application app = RuntimeEnvironment.getApplication();
        final AppGraph graph = (AppGraph) ((Provider<?>) app).generatedComponent();
        final ArtistData artist = LoganSquare.parse("{\"id\":5,\"artist\":\"Ana Cruz\"}", ArtistData.class);

        final EntertainmentPager pager = new EntertainmentPager(graph.listings().entertainmentApi(), artist, ContentFeed.ARTIST_PHOTOS, app);
        // A refresh with a null key leaves the start page to the tracker; the load size is 20 and
        // placeholders are off.
        final PagingSource.LoadResult<EntertainmentPager.PageKey, AbstractDallaVioItem> result =
            pager.loadSingle(new PagingSource.LoadParams.Refresh<>(null, 20, false)).blockingGet();

        final PagingSource.LoadResult.Page<EntertainmentPager.PageKey, AbstractDallaVioItem> page =
            (PagingSource.LoadResult.Page<EntertainmentPager.PageKey, AbstractDallaVioItem>) result;
        assertEquals(2, page.getData().size());
        assertEquals(11, page.getData().get(0).getId());
        assertEquals(1, page.getData().get(0).getSortOrder());
        assertEquals(2, page.getData().get(1).getSortOrder());
        assertTrue(page.getData().get(1).isLoaded());
        // The next key counts down from page 3 to page 2, and the offset of 3 equals the item
        // count of page 3 before filtering.
        assertEquals(2, page.getNextKey().page);
        assertEquals(3, page.getNextKey().itemOffset);
    }
}
