package com.valvotro.entertainment.mobile.shorts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.Fragment;

import app.resources.ViewIds;

import com.valvotro.entertainment.mobile.MainActivity;

import java.io.File;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.AppHarness;

/** The shorts tab of the main screen, with the shorts the stand-in server holds. */
@RunWith(RobolectricTestRunner.class)
public class ShortsTest {

    @Rule public TemporaryFolder folder = new TemporaryFolder();

    private final AppHarness app = new AppHarness();

    @After
    public void close() {
        app.close();
    }

    private static String item(long id, String title, String show, String youtube) {
        return "{\"id\":" + id + ",\"title\":\"" + title + "\",\"lead\":\"l\",\"show_id\":\"" + show
            + "\",\"photo\":{\"image_name\":\"" + id + ".jpg\"},\"video\":{\"youtube\":\"" + youtube + "\",\"dailymotion\":\"\"}}";
    }

    /** A user signed in before, welcome screens seen, notifications allowed, on the shorts tab once it lists {@code title}. */
    private MainActivity shortsTab(String title) {
        AppHarness.ranBefore();
        AppHarness.signIn(AppHarness.user());
        final MainActivity activity = (MainActivity) app.launch();
        app.click("dl_kapuso_shorts");
        AppHarness.until(() -> app.screen().contains("\"" + title + "\""));
        return activity;
    }

    /** Taps {@code title} and returns the player it opens, once its pages are built. */
    private KapusoShortsFragment open(MainActivity activity, String title) {
        app.click(title);
        final Fragment player = activity.getSupportFragmentManager().findFragmentById(ViewIds.container);
        assertEquals(KapusoShortsFragment.class, player.getClass());
        AppHarness.until(() -> ((KapusoShortsFragment) player).adapter != null);
        return (KapusoShortsFragment) player;
    }

    private static String videoId(KapusoShortsFragment player, int page) {
        return player.adapter.fragments.get(page).requireArguments().getString("ent.arg.VIDEO_ID");
    }

    @Test
    public void shortsTabListsTheShortsAndOneOpensThePlayer() throws Exception {
        final File content = folder.newFolder();
        AppHarness.server(content);
        final String cdn = "data.media-cdn.example/entertainment/";
        AppHarness.write(content, cdn + "ent_revamp/featured_kapuso_shorts.gz",
            "{\"data\":[{\"id\":12345,\"title\":\"Featured short\"}],\"mobile_image\":\"f.jpg\",\"image_orientation_mobile\":\"1\"}");
        // the featured short's inside data: id 12345 keys the folder 543 (its last three digits reversed)
        AppHarness.write(content, cdn + "543/entertainment/video_shorts/12345.gz",
            "{\"video_type\":1,\"id\":\"12345\",\"entity_id\":\"12345\",\"show_id\":\"9\",\"title\":\"Featured short\",\"youtube_id\":\"ytF\"}");
        AppHarness.write(content, cdn + "ent_revamp/random_kapuso_shorts.gz",
            "{\"data\":[" + item(1, "Dance short", "7", "ytA") + "," + item(2, "Song short", "8", "ytB") + "]}");
        // the player's feed of shorts, which follows the tapped short and its related ones
        AppHarness.write(content, "www.media-network.example/api/listing/shorts/400", "{\"data\":[" + item(1, "Dance short", "7", "ytA") + "," + item(2, "Song short", "8", "ytB") + "]}");
        AppHarness.write(content, cdn + "ent_revamp/related_shorts/1", "{\"data\":[" + item(3, "More dance", "7", "ytC") + "]}");
        AppHarness.write(content, cdn + "ent_revamp/related_shorts/12345", "{\"data\":[" + item(4, "Featured dance", "9", "ytD") + "]}");
        AppHarness.write(content, cdn + "listing/fullepisode_shows_all.gz", "{\"data\":[{\"id\":\"7\",\"title\":\"Dance Show\"}]}");
        final MainActivity activity = shortsTab("Song short");
        final String listing = app.screen();
        assertTrue(listing, listing.contains("\"Featured short\"") && listing.contains("\"Dance short\""));

        final KapusoShortsFragment player = open(activity, "Dance short");
        // the tapped short plays first, then its related shorts, with the listing's shorts after them
        assertEquals("ytA", videoId(player, 0));
        assertEquals("ytC", videoId(player, 1));
        final YoutubeShortsFragment first = (YoutubeShortsFragment) player.adapter.fragments.get(0);
        assertEquals("Dance Show", first.requireArguments().getString("ent.arg.SHOWNAME"));
        assertTrue(shadowOf(first.webView).getLastLoadDataWithBaseURL().data.contains("videoId: 'ytA'"));

        // back on the listing, the featured card plays the featured short, its related shorts, then one of another show
        app.back();
        final KapusoShortsFragment featured = open(activity, "Featured short");
        assertTrue(featured != player);
        assertEquals("ytF", videoId(featured, 0));
        assertEquals("ytD", videoId(featured, 1));
        assertTrue(java.util.Set.of("ytA", "ytB").contains(videoId(featured, 2)));
        // a finger up the player pages on to the next short
        app.swipe("kapuso_shorts_pager", "up");
        assertEquals(1, featured.pager.getCurrentItem());

        // a short whose related file is missing (404) still plays first, followed by the others
        app.back();
        final KapusoShortsFragment song = open(activity, "Song short");
        assertEquals("ytB", videoId(song, 0));
        assertEquals("ytA", videoId(song, 1));
    }

    @Test
    public void aShortOfTheOnlyShowStillOpensThePlayer() throws Exception {
        final File content = folder.newFolder();
        AppHarness.server(content);
        final String cdn = "data.media-cdn.example/entertainment/";
        AppHarness.write(content, cdn + "ent_revamp/featured_kapuso_shorts.gz",
            "{\"data\":[{\"id\":12345,\"title\":\"Featured short\"}],\"mobile_image\":\"f.jpg\",\"image_orientation_mobile\":\"1\"}");
        AppHarness.write(content, cdn + "543/entertainment/video_shorts/12345.gz",
            "{\"video_type\":1,\"id\":\"12345\",\"entity_id\":\"12345\",\"show_id\":\"7\",\"title\":\"Featured short\",\"youtube_id\":\"ytF\"}");
        // every short is of one show, the featured short's too: no short of another show to add
        AppHarness.write(content, cdn + "ent_revamp/random_kapuso_shorts.gz", "{\"data\":[" + item(1, "Dance short", "7", "ytA") + "]}");
        AppHarness.write(content, "www.media-network.example/api/listing/shorts/400", "{\"data\":[" + item(1, "Dance short", "7", "ytA") + "]}");
        final MainActivity activity = shortsTab("Dance short");
        final KapusoShortsFragment player = open(activity, "Dance short");
        assertEquals("ytA", videoId(player, 0));

        app.back();
        final KapusoShortsFragment featured = open(activity, "Featured short");
        assertTrue(featured != player);
        assertEquals("ytF", videoId(featured, 0));
    }

    @Test
    public void aShortFirstInItsOwnRelatedShortsOpensThePlayer() throws Exception {
        final File content = folder.newFolder();
        AppHarness.server(content);
        final String cdn = "data.media-cdn.example/entertainment/";
        AppHarness.write(content, cdn + "ent_revamp/featured_kapuso_shorts.gz", "{\"data\":[{\"id\":12345,\"title\":\"Featured short\"}],\"image_orientation_mobile\":\"1\"}");
        AppHarness.write(content, cdn + "543/entertainment/video_shorts/12345.gz", "{\"id\":\"12345\",\"show_id\":\"9\",\"youtube_id\":\"ytF\"}");
        AppHarness.write(content, cdn + "ent_revamp/random_kapuso_shorts.gz",
            "{\"data\":[" + item(1, "Dance short", "7", "ytA") + "," + item(2, "Song short", "8", "ytB") + "]}");
        // the related shorts of short 1 are short 1 itself
        AppHarness.write(content, cdn + "ent_revamp/related_shorts/1", "{\"data\":[" + item(1, "Dance short", "7", "ytA") + "]}");
        final KapusoShortsFragment player = open(shortsTab("Dance short"), "Dance short");
        assertEquals("ytA", videoId(player, 0));
        assertEquals("ytB", videoId(player, 1));
    }
}
