/*
 * Drives a video story from list intent to player. The play helper writes the video, geolocation
 * and listing responses into a fresh temporary folder served by AppHarness. It opens the story
 * with a VIEW intent, waits for the video to load and presses play. It then builds the player
 * activity from the intent the story started. Each test inspects the player's SOURCE extra or its
 * first fragment, and the optional content argument adds one more served file, which is how the
 * geo exception case differs.
 */
package ent.feature.dallavio.inside;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ent.core.api.IdFormatter;
import ent.core.players.DailymotionFragment;
import ent.feature.web.NativePlayerActivity;
import start.AppHarness;

/**
 * A video story opened with the VIEW intent the lists send: the text is rendered, and play opens
 * the native player with the Dailymotion source (the video has a Dailymotion file), which hosts
 * the Dailymotion fragment; in a country of its geo exception group, the YouTube one.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoStoryActivityTest {

    @Rule public TemporaryFolder folder = new TemporaryFolder();

    /** Opens video 777 (Dailymotion and YouTube files, Dailymotion by default, plus {@code extra}) from PH and plays it. */
    private NativePlayerActivity play(String extra, String content) throws Exception {
        // A new folder on each call keeps each test's served files apart.
        File folder = this.folder.newFolder();
        AppHarness.server(folder);
        AppHarness.startProviders();
        // The path carries the short code derived from the id, so it is built with IdFormatter and
        // not typed out.
        AppHarness.write(folder, "data.example/entertainment/" + IdFormatter.toShortCode(777) + "/entertainment/videos/777",
            "{\"id\":777,\"status\":\"1\",\"title\":\"Behind the scenes\",\"description\":\"<p>On the set.</p>\","
            + "\"url\":\"showbiz/videos/777/bts\",\"percentage\":100,\"show_id\":5,\"default_source\":2,"
            + "\"dailymotion_file\":\"x8abc\",\"video_file\":\"yt123\"" + extra + "}");
        AppHarness.write(folder, "www.broadcaster.example/api/geolocation/country_norestriction", "{\"country\":\"PH\"}");
        AppHarness.write(folder, "data.streaming.example/entertainment/listing/is_ph_only/shows.gz", "[]");
        if (content != null) {
            // content is a path and a body joined by the first space: "a/b {\"x\":1}" writes
            // {"x":1} at a/b, so the path itself must not contain a space.
            AppHarness.write(folder, content.substring(0, content.indexOf(' ')), content.substring(content.indexOf(' ') + 1));
        }

        Intent intent = new Intent("com.gmanetwork.action.VIEW").setPackage(RuntimeEnvironment.getApplication().getPackageName())
            .setType("application/vnd.video").putExtra("ent.extra.ID", 777L).putExtra("ent.extra.TITLE", "Behind the scenes")
            .putExtra("ent.extra.URL", "https://www.media.example/entertainment/showbiz/videos/777/bts").putExtra("ent.extra.SITE", (byte) 14);
        // Confirms the manifest routes this action and MIME type to the story screen, as the
        // lists' intent would be routed.
        assertEquals(VideoStoryActivity.class.getName(),
            RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);

        VideoStoryActivity story = Robolectric.buildActivity(VideoStoryActivity.class, intent).setup().get();
        // The video is fetched asynchronously, so the page text is read only once the loaded video
        // has been set.
        AppHarness.until(() -> story.video != null);
        // The story text goes through loadDataWithBaseURL, so the data of the last such call holds
        // the rendered HTML.
        String page = shadowOf(story.binding.scroller).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("Behind the scenes"));

        story.binding.playButton.performClick();
        // Robolectric does not launch started activities by itself, so the story's next started
        // intent is built into a player activity here.
        NativePlayerActivity playerScreen = Robolectric.buildActivity(NativePlayerActivity.class, shadowOf(story).getNextStartedActivity()).setup().get();
        // Idling the main looper lets posted work, such as fragment transactions, run before the
        // caller inspects the fragments.
        shadowOf(Looper.getMainLooper()).idle();
        return playerScreen;
    }

    @Test public void showsTextAndPlaysDailymotionSource() throws Exception {
        NativePlayerActivity playerScreen = play("", null);
        // 2 is the served default_source, which applies here because the video has no
        // geo_exception.
        assertEquals(2, playerScreen.getIntent().getByteExtra("ent.extra.SOURCE", (byte) 0));
        // get(0) takes the first fragment the player added as its video player.
        assertTrue(playerScreen.getSupportFragmentManager().getFragments().get(0) instanceof DailymotionFragment);
    }

    /** The player's close button closes it. */
    @Test public void closeButtonClosesThePlayer() throws Exception {
        NativePlayerActivity playerScreen = play("", null);
        playerScreen.binding.closeButton.performClick();
        // The click's finish is given time to be processed before isFinishing is read.
        AppHarness.settle();
        assertTrue(playerScreen.isFinishing());
    }

    /** A video whose geo exception group holds the viewer's country plays its other source, YouTube. */
    @Test public void countryInGeoExceptionGroupPlaysYoutubeSource() throws Exception {
        // geo_exception 5 points at group 5, whose countries SG,PH include the PH returned by the
        // geolocation file, so the non-default source must be chosen.
        NativePlayerActivity playerScreen = play(",\"geo_exception\":5", "www.news-site.example/api/geolocation/groups/5 {\"countries\":\"SG,PH\"}");
        // 1 is the other source, and the default 2 here would mean the exception was ignored.
        assertEquals(1, playerScreen.getIntent().getByteExtra("ent.extra.SOURCE", (byte) 0));
        ent.core.players.YoutubeFragment youtube = (ent.core.players.YoutubeFragment) playerScreen.getSupportFragmentManager().getFragments().get(0);
        // The YouTube fragment renders an HTML page into its web view, whose player must be given
        // the served video_file yt123.
        assertTrue(shadowOf(youtube.webView).getLastLoadDataWithBaseURL().data.contains("videoId: 'yt123'"));
    }
}
