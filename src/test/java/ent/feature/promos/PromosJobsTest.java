package ent.feature.promos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ent.feature.promos.listing.PromosActivity;
import ent.feature.promos.mechanics.MechanicsActivity;

import start.AppHarness;

/** The promo jobs, each from the intent the program builds, on content the stand-in server serves. */
@RunWith(RobolectricTestRunner.class)
public class PromosJobsTest {

    @Rule public TemporaryFolder folder = new TemporaryFolder();

    static final String PROMO = "{\"promo_id\":%d,\"promo_name\":\"%s\",\"type\":%d,\"date_to_show\":\"2026-01-01 00:00:00\","
        + "\"date_to_hide\":\"%s\",\"promo_expiration\":\"2099-01-01 00:00:00\",\"promo_expiration_flag\":1,\"has_winner\":%d,"
        + "\"show_id\":5,\"description\":\"About %2$s\",\"thumb_image\":\"t.jpg\",\"main_image\":\"m.jpg\",\"kapuso_hearts\":5,"
        + "\"submission_limit\":2,\"shake_duration\":\"00:00:03\",\"mechanics\":\"<p>Rules</p>\",\"privacy_policy\":\"Policy\"}";

    File content;
    AppHarness app = new AppHarness();

    static String promo(int id, String title, int type, String hide, int winner) {
        return String.format(java.util.Locale.ROOT, PROMO, id, title, type, hide, winner);
    }

    @Before
    public void serve() throws Exception {
        content = folder.newFolder();
        AppHarness.server(content);
        AppHarness.startProviders();
        AppHarness.write(content, "data.broadcaster.example/entertainment/widgets/engage/mobile_promo_list", "["
            + promo(11, "Snap and win", 3, "2099-01-01 00:00:00", 0) + ","
            + promo(12, "Past quiz", 7, "2026-06-01 00:00:00", 1) + "]");
        AppHarness.write(content, "services.example/community_promos/community/server_time", "{\"server_time\":\"2026-12-14 12:00:00\"}");
        AppHarness.write(content, "www.broadcaster.example/api/geolocation/country_norestriction", "{\"country\":\"PH\"}");
        AppHarness.write(content, "data.broadcaster.example/entertainment/listing/is_ph_only/shows.gz", "[]");
    }

    /** Lets the app's background work (network, timers) deliver until the screen shows {@code text}. */
    String waitFor(String text) throws InterruptedException {
        for (int i = 0; i < 100 && !app.screen().contains(text); i++) {
            Thread.sleep(50);
            AppHarness.settle();
        }
        return app.screen();
    }

    @After
    public void close() {
        app.close();
    }

    /** Job 1: the list shows each contest with its status and opens the mechanics of an active one. */
    @Test
    public void promoListShowsStatusesAndOpensMechanics() throws Exception {
        app.start(new Intent(RuntimeEnvironment.getApplication(), PromosActivity.class));
        String screen = waitFor("Past quiz");
        assertTrue(screen, screen.contains("\"Snap and win\"") && screen.contains("\"Active\""));
        assertTrue(screen, screen.contains("\"Past quiz\"") && screen.contains("\"With results\""));

        app.click("Snap and win");

        assertEquals(MechanicsActivity.class, app.current().getClass());
    }
}
