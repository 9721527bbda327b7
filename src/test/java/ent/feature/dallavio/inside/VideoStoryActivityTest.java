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
 * the Dailymotion fragment.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoStoryActivityTest {

    @Rule public TemporaryFolder folder = new TemporaryFolder();

    @Test public void showsTextAndPlaysDailymotionSource() throws Exception {
        File content = folder.newFolder();
        AppHarness.server(content);
        AppHarness.startProviders();
        AppHarness.write(content, "data.example/entertainment/" + IdFormatter.toShortCode(777) + "/entertainment/videos/777",
            "{\"id\":777,\"status\":\"1\",\"title\":\"Behind the scenes\",\"description\":\"<p>On the set.</p>\","
            + "\"url\":\"showbiz/videos/777/bts\",\"percentage\":100,\"show_id\":5,\"default_source\":2,"
            + "\"dailymotion_file\":\"x8abc\",\"video_file\":\"yt123\"}");
        AppHarness.write(content, "www.broadcaster.example/api/geolocation/country_norestriction", "{\"country\":\"PH\"}");
        AppHarness.write(content, "data.streaming.example/entertainment/listing/is_ph_only/shows.gz", "[]");

        Intent intent = new Intent("com.gmanetwork.action.VIEW").setPackage(RuntimeEnvironment.getApplication().getPackageName())
            .setType("application/vnd.video").putExtra("ent.extra.ID", 777L).putExtra("ent.extra.TITLE", "Behind the scenes")
            .putExtra("ent.extra.URL", "https://www.media.example/entertainment/showbiz/videos/777/bts").putExtra("ent.extra.SITE", (byte) 14);
        assertEquals(VideoStoryActivity.class.getName(),
            RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);

        VideoStoryActivity story = Robolectric.buildActivity(VideoStoryActivity.class, intent).setup().get();
        AppHarness.until(() -> story.video != null);
        String page = shadowOf(story.binding.scroller).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("Behind the scenes"));

        story.binding.playButton.performClick();
        Intent player = shadowOf(story).getNextStartedActivity();
        assertEquals(2, player.getByteExtra("ent.extra.SOURCE", (byte) 0));
        NativePlayerActivity playerScreen = Robolectric.buildActivity(NativePlayerActivity.class, player).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(playerScreen.getSupportFragmentManager().getFragments().get(0) instanceof DailymotionFragment);
    }
}
