/*
 * Checks the music listing in two ways: through the launcher's Updates tab, and directly through
 * MusicViewModel on the repository taken from the app graph. Both tests write the featured_artists
 * and latest_apv documents into a temporary folder given to the harness. The launcher test also
 * binds a MusicService so that the artist page can connect, then follows an artist, the "See all"
 * list and a story in turn. The direct test checks filtering and order: of three stories, the one
 * with status 0 is dropped, and the other two come newest first by publish date.
 */
package ent.feature.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.graph.AppGraph;
import app.support.Provider;
import app.ui.result.Result;

import ent.feature.music.api.ArtistItemData;
import ent.feature.music.api.MusicItemData;
import ent.feature.music.listing.MusicViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.Pair;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.AppHarness;

/** The Updates tab's music listing: featured artists and the latest valid stories, newest first. */
@RunWith(RobolectricTestRunner.class)
public class MusicListingTest {

    /**
     * A fresh folder for each test, so each test's documents stay separate.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    /** From the launcher: the Updates tab's MUSIC page shows the featured artists and the stories; each opens its screen, and "See all" the artist list. */
    @Test
    public void updatesMusicTabOpensAnArtistAndAStory() throws Exception {
        File content = folder.newFolder();
        AppHarness.server(content);
        AppHarness.write(content, "data.news.example/contents/specialconfig_ent.json.gz", "{\"gms_ver\":\"7.9.1\"}");
        AppHarness.write(content, "www.news-site.example/widgets/featured_artists",
            "{\"music\":[{\"id\":7,\"artist_code\":\"abc\",\"artist_name\":\"Abby\"}]}");
        AppHarness.write(content, "www.news-site.example/widgets/latest_apv",
            "[{\"id\":4321,\"status\":1,\"content_classification\":0,\"title\":\"Song of the week\",\"url\":\"music/4321/song\",\"image\":\"s.jpg\","
            + "\"publish_date\":\"January 2, 2024 10:00 AM\"}]");
        // the platform binds the artist page's controller to the manifest's MusicService
        org.robolectric.android.controller.ServiceController<ent.feature.music.inside.artist.MusicService> service =
            org.robolectric.Robolectric.buildService(ent.feature.music.inside.artist.MusicService.class).create();
        android.content.Intent bind = new android.content.Intent(androidx.media3.session.MediaSessionService.SERVICE_INTERFACE)
            .setClass(RuntimeEnvironment.getApplication(), ent.feature.music.inside.artist.MusicService.class);
        // Registered before the harness starts, so the artist page's controller finds this service
        // when it binds; the finally block destroys it.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(), service.get().onBind(bind));
        try (AppHarness app = new AppHarness()) {
            // Signs in with the welcome screens marked as seen, so the launch reaches the main
            // screen with its tabs.
            ent.feature.news.inside.NewsActivityTest.signedIn();
            app.launch();
            app.click("dl_updates");
            app.click("MUSIC");
            // Polls at most 200 times, about 5 seconds. Each pass sleeps 25 ms so that work off
            // the main thread can advance, then idles the main looper 25 ms to run what that work
            // posted.
            for (int i = 0; i < 200 && !app.screen().contains("Song of the week"); i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
            }

            // The featured artist with code "abc" must open ArtistActivity carrying that code.
            app.click("Abby");
            assertEquals(ent.feature.music.inside.artist.ArtistActivity.class, app.current().getClass());
            assertEquals("abc", app.current().getIntent().getStringExtra("ent.extra.ARTIST_CODE"));
            // this content has no page for Abby: its error dialog is closed, then the page
            AppHarness.until(() -> app.screen().contains("-- dialog"));
            app.click("button1");
            if (app.current() instanceof ent.feature.music.inside.artist.ArtistActivity) {
                app.back();
            }
            // "See all" must open the artist list, which also fails here and is closed the same
            // way.
            app.click("See all");
            assertEquals(ent.feature.music.inside.artist.ArtistListActivity.class, app.current().getClass());
            AppHarness.until(() -> app.screen().contains("-- dialog")); // no artist list in this content either
            app.click("button1");
            if (app.current() instanceof ent.feature.music.inside.artist.ArtistListActivity) {
                app.back();
            }
            // Story 4321 has content_classification 0 and must open the article screen.
            app.click("Song of the week");
            assertEquals(ent.feature.music.inside.story.MusicArticleActivity.class, app.current().getClass());
        } finally {
            service.destroy();
        }
    }

    @Test
    public void featuredArtistsAndValidStoriesNewestFirst() throws Exception {
        File content = folder.newFolder();
        AppHarness.server(content);
        // Three stories: id 1 from January with classification 0, id 2 from March with
        // classification 2, and id 3 with status 0.
        AppHarness.write(content, "www.news-site.example/widgets/featured_artists",
            "{\"music\":[{\"id\":7,\"artist_code\":\"abc\",\"artist_name\":\"Abby\"},{\"id\":8,\"artist_code\":\"bcd\",\"artist_name\":\"Ben\"}]}");
        AppHarness.write(content, "www.news-site.example/widgets/latest_apv", "["
            + "{\"id\":1,\"status\":1,\"content_classification\":0,\"title\":\"Old\",\"image\":\"o.jpg\",\"publish_date\":\"January 2, 2024 10:00 AM\"},"
            + "{\"id\":2,\"status\":1,\"content_classification\":2,\"title\":\"New\",\"image\":\"n.jpg\",\"publish_date\":\"March 5, 2024 09:30 PM\"},"
            + "{\"id\":3,\"status\":0,\"content_classification\":1,\"title\":\"Off\",\"image\":\"f.jpg\",\"publish_date\":\"April 1, 2024 08:00 AM\"}]");

        Application app = RuntimeEnvironment.getApplication();
        // The application is cast to Provider to reach its generated component, so the view model
        // uses the app's own music repository.
        AppGraph graph = (AppGraph) ((Provider<?>) app).generatedComponent();
        MusicViewModel viewModel = new MusicViewModel(graph.music().repository());
        List<Result<Pair<List<ArtistItemData>, List<MusicItemData>>>> results = new ArrayList<>();
        // Every emitted Result is collected, but only the first is checked below.
        viewModel.observe(results::add);
        AppHarness.until(() -> !results.isEmpty());

        // The error text is the failure message, so a failed load shows its cause.
        assertFalse(String.valueOf(results.get(0).getError()), results.get(0).hasError());
        Set<String> artists = new HashSet<>();
        // Collected into a set because the order of the artists is not checked.
        for (ArtistItemData artist : results.get(0).getValue().getFirst()) artists.add(artist.getArtistName());
        assertEquals(Set.of("Abby", "Ben"), artists);
        List<MusicItemData> stories = results.get(0).getValue().getSecond();
        // Story 3, with status 0, is dropped, which leaves 2.
        assertEquals(2, stories.size());
        // "New" (March 5) precedes "Old" (January 2); its classification 2 maps to type
        // "music.video".
        assertEquals("New", stories.get(0).getTitle().toString());
        assertEquals("music.video", stories.get(0).getType());
        assertEquals("Old", stories.get(1).getTitle().toString());
    }
}
