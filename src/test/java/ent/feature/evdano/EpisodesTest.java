package ent.feature.evdano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.bluelinelabs.logansquare.LoganSquare;
import com.dailymotion.player.android.sdk.PlayerView;
import com.valvotro.entertainment.mobile.AppController;
import com.valvotro.entertainment.mobile.R;

import app.episodes.EpisodesBindings;
import app.graph.AppGraph;

import ent.core.players.DailymotionFragment;
import ent.core.utils.RecaptchaBridge;
import ent.feature.evdano.api.ShowData;
import ent.feature.evdano.db.WatchRecord;
import ent.feature.evdano.inside.EpisodeListActivity;
import ent.feature.evdano.inside.EpisodePlayerActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.AppHarness;

/** The episodes part's jobs, each started the way the program starts it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class EpisodesTest {

    @Rule public TemporaryFolder folder = new TemporaryFolder();

    static final String SHOW = "{\"show_id\":77,\"show_title\":\"Sample Show\",\"origin\":\"fulleps\",\"url\":\"sample-show\","
        + "\"synopsis\":\"A family drama.\",\"status\":1}";

    File content;

    /** The stand-in server's content: the show's episodes (YouTube by default, Dailymotion in geo group 3) and the geolocation. */
    void serve() throws Exception {
        content = folder.newFolder("content");
        AppHarness.write(content, "data.tvcontent.example/entertainment/listing/tv/fulleps/77/full_episode/all",
            "{\"data\":[{\"id\":701,\"title\":\"Episode 1\",\"lead\":\"First.\",\"status\":1,"
                + "\"video\":{\"youtube\":\"yt701\",\"dailymotion\":\"dm701\",\"geo_exception\":3,\"default_player\":1}},"
                + "{\"id\":702,\"title\":\"Episode 2\",\"lead\":\"Second.\",\"status\":1}]}");
        AppHarness.write(content, "www.broadcaster.example/api/geolocation/country_norestriction", "{\"country\":\"PH\"}");
        AppHarness.write(content, "api/geolocation/groups/3", "{\"countries\":\"SG,PH\"}");
        AppHarness.server(content);
        AppHarness.startProviders();
    }

    static EpisodesBindings episodes() {
        return ((AppGraph) ((AppController) RuntimeEnvironment.getApplication()).get2()).episodes();
    }

    Intent showIntent() throws Exception {
        // as the home tab's shelf row builds it
        final Intent intent = new Intent(RuntimeEnvironment.getApplication(), EpisodeListActivity.class);
        intent.putExtra("ent.extra.CONTENT", LoganSquare.parse(SHOW, ShowData.class));
        return intent;
    }

    String requests() throws Exception {
        final File log = new File(content, "requests.log");
        return log.exists() ? new String(Files.readAllBytes(log.toPath())) : "";
    }

    @Test
    public void showPageListsEpisodesAndTogglesTheWatchlist() throws Exception {
        serve();
        try (AppHarness app = new AppHarness()) {
            final EpisodeListActivity page = (EpisodeListActivity) app.start(showIntent());
            assertEquals(2, page.episodeAdapter.getItemCount());
            app.find("Episode 1");

            // no token yet: the reCAPTCHA page runs and hands its token to the bridge
            app.click("watchlist_text");
            final WebView web = page.binding.recaptchaWebview;
            ((RecaptchaBridge) shadowOf(web).getJavascriptInterface("Android")).onTokenReceived("token-1");
            AppHarness.settle();
            assertEquals(page.getString(R.string.added_my_watchlist), ((TextView) app.find("watchlist_text")).getText().toString());
            assertTrue(episodes().watchlist().isInWatchlist(77).blockingFirst());
            assertTrue(requests().contains("show_id=77&api_action=add&g-recaptcha-response=token-1"));

            // the stored token serves the next click
            app.click("watchlist_text");
            assertEquals(page.getString(R.string.add_my_watchlist), ((TextView) app.find("watchlist_text")).getText().toString());
            assertTrue(requests().contains("show_id=77&api_action=delete&g-recaptcha-response=token-1"));
        }
    }

    @Test
    public void episodeInTheViewersGeoGroupPlaysOnDailymotionAndIsRecorded() throws Exception {
        serve();
        try (AppHarness app = new AppHarness()) {
            final EpisodeListActivity page = (EpisodeListActivity) app.start(showIntent());
            // the first episode row's thumbnail (row 0 is the show header)
            page.binding.scroller.getChildAt(1).findViewById(R.id.thumbnail).performClick();
            app.follow();
            final EpisodePlayerActivity player = (EpisodePlayerActivity) app.current();

            final DailymotionFragment fragment = (DailymotionFragment) player.getSupportFragmentManager()
                .findFragmentById(R.id.video_fragment_container);
            final PlayerView view = fragment.playerView;
            assertEquals("dm701", view.videoId);

            view.start(1200);
            view.seekTo(300);
            view.pause();
            AppHarness.settle();

            final List<WatchRecord> records = episodes().continueWatching().getRecordsPage(20).blockingFirst();
            assertEquals(1, records.size());
            assertEquals(701, records.get(0).getLastEpisodeWatched());
            assertEquals(300, (int) episodes().continueWatching().episodePositionDao.getPosition(701).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).blockingGet());
        }
    }
}
