package com.dailymotion.player.android.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.valvotro.entertainment.mobile.MainActivity;
import com.valvotro.entertainment.mobile.R;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import ent.core.players.DailymotionFragment;
import ent.feature.evdano.listing.EvdaNoFragment;
import ent.feature.evdano.listing.KapusoStreamPlayerActivity;
import ent.feature.web.NativePlayerActivity;
import start.AppHarness;

/**
 * The Dailymotion player SDK's jobs. A video in the native player screen: the SDK's setup controller creates
 * the player, the fragment attaches it, the setup time out is cancelled (no retry adds a second player later),
 * and the tracker posts the init events to the (stand-in) tracking endpoint. From the launcher's home tab, the
 * Kapuso Stream player: fullscreen in and out, and the preroll ad pod before the content.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerSetupTest {

    @Rule public TemporaryFolder folder = new TemporaryFolder();

    /** The home tab's content: the Kapuso Stream banner (a Dailymotion live stream) and a carousel of one show. */
    static void home(File content) throws Exception {
        AppHarness.write(content, "data.news.example/contents/specialconfig_ent.json.gz", "{\"gms_ver\":\"7.9.1\"}");
        AppHarness.write(content, "data.tvcontent.example/entertainment/ent_revamp/featured_kapuso_stream.gz",
            "{\"status\":\"1\",\"kapuso_stream\":{\"status\":1,\"auto_hide_date_flag\":0,\"auto_hide_date\":\"2099-01-01 00:00:00\","
                + "\"title\":\"Live\",\"dm_selected\":1,\"dailymotion\":\"dmlive\",\"youtube\":\"ytlive\",\"image\":\"live.jpg\"}}");
        AppHarness.write(content, "services.example/community_promos/community/server_time?search_it", "{\"server_time\":\"2026-12-14 10:00:00\"}");
        AppHarness.write(content, "data.tvcontent.example/entertainment/fulleps/sections/home",
            "{\"carousel\":[{\"show_id\":77,\"origin\":\"fulleps\"}],\"shelves\":[]}");
        AppHarness.write(content, "data.tvcontent.example/entertainment/tv/fulleps/77/show_details",
            "{\"showabout\":[{\"show_id\":77,\"show_title\":\"Sample Show\",\"origin\":\"fulleps\",\"url\":\"sample-show\",\"status\":1}],"
                + "\"mobile\":{\"image_name\":\"s.jpg\"}}");
    }

    /** From the launcher: the home tab's Kapuso Stream banner opens the stream in the Dailymotion player. */
    static KapusoStreamPlayerActivity streamFromHome(AppHarness app) {
        AppHarness.ranBefore();
        AppHarness.signIn(AppHarness.user());
        final MainActivity main = (MainActivity) app.launch();
        final RecyclerView shelves = ((EvdaNoFragment) main.getSupportFragmentManager().findFragmentById(R.id.container)).binding.scroller;
        View banner = null;
        for (int i = 0; i < 100 && banner == null; i++) {
            AppHarness.settle();
            for (int row = 0; row < shelves.getChildCount() && banner == null; row++) {
                final View pager = shelves.getChildAt(row).findViewById(R.id.show_list);
                banner = pager instanceof ViewPager2 ? pager.findViewById(R.id.thumbnail) : null;
            }
        }
        banner.performClick();
        app.follow();
        return (KapusoStreamPlayerActivity) app.current();
    }

    /** The web player's fullscreen button: the player moves over the whole screen (the SDK's dialog handed to
     * the app, which shows the player itself), the close button hides; pressed again, all goes back. */
    @Config(shadows = AppHarness.SigningCheck.class)
    @Test public void fullscreenButtonMovesThePlayerOverTheScreenAndBack() throws Exception {
        final File content = folder.newFolder("content");
        home(content);
        AppHarness.server(content);
        try (AppHarness app = new AppHarness()) {
            final KapusoStreamPlayerActivity screen = streamFromHome(app);
            final DailymotionFragment fragment = (DailymotionFragment) screen.getSupportFragmentManager()
                .findFragmentById(R.id.video_fragment_container);
            final PlayerView player = fragment.playerView;
            final ViewGroup container = fragment.requireView().findViewById(R.id.video_player_container);

            player.toggleFullscreen();
            AppHarness.settle();
            assertEquals(android.R.id.content, ((View) player.getParent()).getId());
            assertEquals(View.INVISIBLE, screen.binding.closeButton.getVisibility());
            assertTrue(player.getPlayerWebView().getController().isFullscreen());

            player.toggleFullscreen();
            AppHarness.settle();
            assertSame(container, player.getParent());
            assertEquals(View.VISIBLE, screen.binding.closeButton.getVisibility());
            assertFalse(player.getPlayerWebView().getController().isFullscreen());
        }
    }

    static String vastAd(String id, String media) {
        return "<Ad id=\"" + id + "\"><InLine><AdTitle>" + id + "</AdTitle><Creatives><Creative><Linear><Duration>00:00:15</Duration>"
            + "<MediaFiles><MediaFile type=\"video/mp4\">" + media + "</MediaFile></MediaFiles></Linear></Creative></Creatives></InLine></Ad>";
    }

    /** The content's preroll: the ad server's two-ad pod (VAST) plays in the SDK's ad view, one ad after the
     * other as each ends, and the content starts only after the last. */
    @Config(shadows = AppHarness.SigningCheck.class)
    @Test public void adPodPlaysBeforeTheContent() throws Exception {
        final File content = folder.newFolder("content");
        home(content);
        AppHarness.write(content, "ads.player.example/vast/dmlive.xml", "<VAST version=\"3.0\">"
            + vastAd("a1", "https://media.example/a1.mp4") + vastAd("a2", "https://media.example/a2.mp4") + "</VAST>");
        AppHarness.server(content);
        try (AppHarness app = new AppHarness()) {
            final KapusoStreamPlayerActivity screen = streamFromHome(app);
            final PlayerView player = ((DailymotionFragment) screen.getSupportFragmentManager()
                .findFragmentById(R.id.video_fragment_container)).playerView;
            final ViewGroup ads = player.getAdContainerView$sdk_release();
            final TextView pod = ads.findViewById(R.id.adPodTextView);
            final VideoView video = ads.findViewById(R.id.videoView);
            AppHarness.until(() -> "Ad 1 of 2".contentEquals(pod.getText()));
            assertEquals("Ad 1 of 2", pod.getText().toString());
            assertEquals("https://media.example/a1.mp4", shadowOf(video).getVideoURIString());
            assertEquals(View.VISIBLE, ads.findViewById(R.id.adControlsView).getVisibility());
            assertFalse(player.playing);

            shadowOf(video).getOnCompletionListener().onCompletion(null);
            AppHarness.settle();
            assertEquals("Ad 2 of 2", pod.getText().toString());
            assertEquals("https://media.example/a2.mp4", shadowOf(video).getVideoURIString());
            assertFalse(player.playing);

            shadowOf(video).getOnCompletionListener().onCompletion(null);
            AppHarness.settle();
            assertTrue(player.playing);
            assertEquals(View.GONE, ads.findViewById(R.id.adControlsView).getVisibility());
        }
    }

    @Test public void setupAttachesOnePlayerAndCancelsTheTimeOut() throws Exception {
        final File content = folder.newFolder("content");
        AppHarness.server(content);
        try (AppHarness app = new AppHarness()) {
            final Intent intent = new Intent(RuntimeEnvironment.getApplication(), NativePlayerActivity.class)
                .putExtra("ent.extra.SOURCE", (byte) 2).putExtra("ent.extra.DAILYMOTION_ID", "dm9")
                .putExtra("ent.extra.SITE", (byte) 14).putExtra("ent.extra.TITLE", "Clip");
            final NativePlayerActivity screen = (NativePlayerActivity) app.start(intent);
            final DailymotionFragment fragment = (DailymotionFragment) screen.getSupportFragmentManager()
                .findFragmentById(R.id.video_fragment_container);
            final ViewGroup container = fragment.requireView().findViewById(R.id.video_player_container);
            assertEquals(1, container.getChildCount());
            assertSame(fragment.playerView, container.getChildAt(0));
            assertEquals("dm9", fragment.playerView.videoId);

            // past the 12 s setup time out: the cancelled countdown starts no second attempt
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
            AppHarness.settle();
            assertEquals(1, container.getChildCount());
            assertSame(fragment.playerView, container.getChildAt(0));

            // the tracker posted the init events to the tracking endpoint
            final File log = new File(content, "requests.log");
            String posted = "";
            for (int i = 0; i < 100 && !posted.contains("native_web_player_init_success"); i++) {
                Thread.sleep(50);
                posted = log.exists() ? new String(Files.readAllBytes(log.toPath())) : "";
            }
            assertTrue(posted, posted.contains("tracking.example") && posted.contains("native_web_player_init_start"));
            assertTrue(posted, posted.contains("native_web_player_init_success"));
        }
    }

    /** The ad's controls: the countdown shows what is left of the ad; mute silences the ad's media (and the
     * media prepared again after a pause); pause stops the ad and play resumes it where it stopped, while the
     * content stays paused. */
    @Config(shadows = AppHarness.SigningCheck.class)
    @Test public void adControlsPauseMuteAndCountDown() throws Exception {
        final File content = folder.newFolder("content");
        home(content);
        final String url = "https://media.example/a1.mp4";
        AppHarness.write(content, "ads.player.example/vast/dmlive.xml", "<VAST version=\"3.0\">" + vastAd("a1", url) + "</VAST>");
        AppHarness.server(content);
        try (AppHarness app = new AppHarness()) {
            final PlayerView player = ((DailymotionFragment) streamFromHome(app).getSupportFragmentManager()
                .findFragmentById(R.id.video_fragment_container)).playerView;
            final ViewGroup ads = player.getAdContainerView$sdk_release();
            final VideoView video = ads.findViewById(R.id.videoView);
            final TextView countdown = ads.findViewById(R.id.countdownTextView);
            final ImageButton playPause = ads.findViewById(R.id.playPauseButton);
            final ImageButton sound = ads.findViewById(R.id.toggleMuteButton);
            final TextView pod = ads.findViewById(R.id.adPodTextView);
            assertTrue(AppHarness.until(() -> "Ad 1 of 1".contentEquals(pod.getText())));

            // the ad's 15 s media is prepared and has played 5 s (the VideoView's position)
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(15000, 0));
            final MediaPlayer media = new MediaPlayer();
            media.setDataSource(url);
            media.prepare();
            shadowOf(video).getOnPreparedListener().onPrepared(media);
            video.seekTo(5000);
            assertTrue(AppHarness.until(() -> "00:10".contentEquals(countdown.getText())));
            assertEquals(R.drawable.dm_sdk_ads_ic_pause, shadowOf(playPause.getDrawable()).getCreatedFromResId());
            assertEquals(1f, shadowOf(media).getLeftVolume(), 0f);

            sound.performClick();
            assertEquals(0f, shadowOf(media).getLeftVolume(), 0f);
            assertEquals(R.drawable.dm_sdk_ads_ic_volume_muted, shadowOf(sound.getDrawable()).getCreatedFromResId());

            video.seekTo(9000); // 9 s played: the countdown and the progress bar follow
            assertTrue(AppHarness.until(() -> "00:06".contentEquals(countdown.getText())));
            final ProgressBar bar = ads.findViewById(R.id.progressBar);
            assertEquals(9000, bar.getProgress());
            assertEquals(15000, bar.getMax());
            playPause.performClick();
            AppHarness.settle();
            assertEquals(ShadowVideoView.PAUSE, shadowOf(video).getCurrentVideoState());
            assertEquals(R.drawable.dm_sdk_ads_ic_play, shadowOf(playPause.getDrawable()).getCreatedFromResId());
            assertFalse(player.playing);

            // play: the ad's media opens again, and once prepared goes on muted from where it was paused
            playPause.performClick();
            AppHarness.settle();
            assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
            assertEquals(R.drawable.dm_sdk_ads_ic_pause, shadowOf(playPause.getDrawable()).getCreatedFromResId());
            video.seekTo(0); // the reopened view starts from 0: the countdown comes from the pause position
            final MediaPlayer again = new MediaPlayer();
            again.setDataSource(url);
            again.prepare();
            shadowOf(video).getOnPreparedListener().onPrepared(again);
            assertEquals("00:06", countdown.getText().toString());
            AppHarness.settle();
            assertEquals(9, again.getCurrentPosition() / 1000);
            assertEquals(0f, shadowOf(again).getLeftVolume(), 0f);
            assertFalse(player.playing);

            sound.performClick();
            assertEquals(1f, shadowOf(again).getLeftVolume(), 0f);
            assertEquals(R.drawable.dm_sdk_ads_ic_volume, shadowOf(sound.getDrawable()).getCreatedFromResId());

            // the ad ends (its progress timer stops with it): the content plays
            shadowOf(video).getOnCompletionListener().onCompletion(again);
            AppHarness.settle();
            assertTrue(player.playing);
        }
    }
}
