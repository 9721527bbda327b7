/*
 * Runs the artist list and the artist page against JSON written into a temporary content folder,
 * with a real MusicService bound so that the page's player can be checked. content() writes the
 * three documents the screens read: the listing, the artist's page, and its one release with two
 * songs. bindMusicService() creates the service and registers its binder for the bind intent. Each
 * test calls both of these before it starts a screen. The service controller is kept in a field so
 * that stopService() can destroy it after every test, including one that fails midway.
 */
package ent.feature.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.media3.common.Player;
import androidx.media3.session.MediaSessionService;
import androidx.recyclerview.widget.RecyclerView;

import ent.feature.music.inside.artist.ArtistActivity;
import ent.feature.music.inside.artist.ArtistListActivity;
import ent.feature.music.inside.artist.MusicService;

import java.io.File;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import start.AppHarness;

/** The artist list and the artist page with its player, on the stand-in server's content. */
@RunWith(RobolectricTestRunner.class)
public class ArtistScreensTest {

    /**
     * A fresh folder for each test, deleted afterwards, so that one test's documents never reach
     * the next test.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    /**
     * One artist entry. Its code "abc" and id 7 reappear in the artist page's path and in the
     * intent extras, and the list test expects exactly this one item.
     */
    static final String ARTIST = "{\"artist_code\":\"abc\",\"artist_name\":\"Abby\",\"id\":7}";

    /**
     * Starts the providers and points the harness at a new folder before writing, so the writes
     * land where the screens read. Release id 5 in the artist document ties it to the releases/5
     * document, whose two songs become the player's two media items.
     */
    private File content() throws Exception {
        AppHarness.startProviders();
        File content = folder.newFolder();
        AppHarness.server(content);
        AppHarness.write(content, "www.news-site.example/widgets/artist_listing",
            "{\"music\":[" + ARTIST + "],\"playlist\":[],\"altg\":[],\"distribution\":[]}");
        AppHarness.write(content, "data.tv.example/artistcenter/artist/inside/abc",
            "{\"data\":{\"basic_info\":{\"id\":7,\"description\":\"Singer\",\"facebook\":\"abby\"},"
                + "\"projects\":{\"albums\":[{\"title\":\"First\",\"year\":2020}]},"
                + "\"releases\":[{\"id\":5,\"title\":\"Debut\",\"artist_name\":\"Abby\",\"main_image\":\"a.jpg\"}]}}");
        AppHarness.write(content, "www.news-site.example/releases/5",
            "{\"data\":{\"id\":5,\"title\":\"Debut\",\"artist_name\":\"Abby\",\"main_image\":\"a.jpg\"},\"songs\":["
                + "{\"id\":1,\"song_title\":\"One\",\"artist_name\":\"Abby\",\"audio_file\":\"one.mp3\"},"
                + "{\"id\":2,\"song_title\":\"Two\",\"artist_name\":\"Abby\",\"audio_file\":\"two.mp3\"}]}");
        return content;
    }

    /**
     * Stays null until bindMusicService runs, which is why stopService checks it.
     */
    private ServiceController<MusicService> service;

    /** The platform binds the controller to the manifest's MusicService: here its binder is handed over. */
    private void bindMusicService() {
        Application context = RuntimeEnvironment.getApplication();
        // create() brings the service up so that onBind can return its binder and the tests can
        // read its session's player.
        service = Robolectric.buildService(MusicService.class).create();
        Intent bind = new Intent(MediaSessionService.SERVICE_INTERFACE)
            .setComponent(new ComponentName(context, MusicService.class));
        // With this registration, a bind for this intent and component reaches this one service
        // instance. The activity's controller therefore drives the same player that the assertions
        // read.
        shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(bind,
            bind.getComponent(), service.get().onBind(bind));
    }

    @After
    public void stopService() {
        // Covers tests that fail before bindMusicService assigns the field.
        if (service != null) {
            service.destroy();
        }
    }

    @Test
    public void artistListOpensTheArtist() throws Exception {
        // The content and the service must both be ready before the activity starts, because the
        // screen loads as soon as it starts.
        content();
        bindMusicService();
        try (AppHarness app = new AppHarness()) {
            Application context = RuntimeEnvironment.getApplication();
            app.start(new Intent(context, ArtistListActivity.class));
            app.await("Abby");
            RecyclerView grid = app.current().findViewById(com.valvotro.entertainment.mobile.R.id.artist_list);
            // The single artist in the listing must give the grid exactly one item.
            assertEquals(1, grid.getAdapter().getItemCount());

            app.click("Abby");

            assertTrue(app.current() instanceof ArtistActivity);
            // The opened page must carry the clicked artist's code from the listing as its extra.
            assertEquals("abc", app.current().getIntent().getStringExtra("ent.extra.ARTIST_CODE"));
        }
    }

    @Test
    public void artistPagePlaysSkipsAndPausesTheAlbumThroughTheService() throws Exception {
        content();
        bindMusicService();
        Application context = RuntimeEnvironment.getApplication();
        try (AppHarness app = new AppHarness()) {
            Intent intent = new Intent(context, ArtistActivity.class);
            intent.putExtra("ent.extra.ARTIST_ID", 7);
            intent.putExtra("ent.extra.ARTIST_CODE", "abc");
            intent.putExtra("ent.extra.ARTIST_NAME", "Abby");
            app.start(intent);
            // Waiting for the description from the artist document shows that the page fetched and
            // bound that document.
            AppHarness.until(() -> app.screen().contains("\"Singer\""));
            // The ad shows only sometimes, so it is closed only when present; the checks below
            // need the page itself in front.
            if (app.screen().contains("App-open ad")) {
                app.click("Close"); // the app-open ad of a process come to the front (the run's first screen), closed as a user does
            }
            assertEquals("Singer", ((TextView) app.find("description")).getText().toString());
            // the discography (projects) and the social link
            assertTrue(app.screen(), app.screen().contains("\"2020\"") && app.screen().contains("\"First\"") && app.screen().contains("\"abby\""));
            // the releases' header counts the one album
            assertEquals("Album", ((TextView) app.find("releases_header")).getText().toString());

            app.click("Debut");
            // The player is read from the service's session rather than from the activity, so the
            // checks see what the service actually plays.
            Player player = service.get().mediaSession.getPlayer();
            // Items reach the service through the controller connection asynchronously, so the
            // count is read only once it is non-zero.
            AppHarness.until(() -> player.getMediaItemCount() > 0);
            assertEquals(2, player.getMediaItemCount());
            // The first song in releases/5 is "One", so item 0 carries that title.
            assertEquals("One", player.getMediaItemAt(0).mediaMetadata.title.toString());

            app.click("play_button");
            assertTrue(player.getPlayWhenReady());
            assertEquals(0, player.getCurrentMediaItemIndex());

            ListView songs = app.current().findViewById(com.valvotro.entertainment.mobile.R.id.song_list);
            // Clicking row position 1, the second song, must move the player to index 1 while it
            // keeps playing.
            songs.performItemClick(songs.getChildAt(1), 1, 2);
            // Lets the item change reach the service before the index is read.
            AppHarness.settle();
            assertEquals(1, player.getCurrentMediaItemIndex());
            assertTrue(player.getPlayWhenReady());
            // the play button pauses, then resumes
            app.click("play_button");
            assertFalse(player.getPlayWhenReady());
            app.click("play_button");
            assertTrue(player.getPlayWhenReady());

            // Back collapses the sheet, then leaves: a finishing page pauses and stops the player.
            app.back();
            // The first back collapses the sheet and the second leaves the page, which must then
            // be finishing.
            app.back();
            assertTrue(app.current().isFinishing());
            // Pausing the first activity on the harness's stack runs its pause path; after that,
            // the player must no longer play when ready.
            app.stack.get(0).pause();
            AppHarness.settle();
            assertFalse(player.getPlayWhenReady());
        }
    }
}
