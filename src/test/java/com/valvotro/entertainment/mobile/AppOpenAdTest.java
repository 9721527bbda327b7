package com.valvotro.entertainment.mobile;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.ads.appopen.AppOpenAd;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import start.AppHarness;

/**
 * The app-open ad (ads SDK stand-in) that AppOpenAdManager's startup initializer shows when the
 * app comes to the foreground. Its own sandbox: androidx.startup and the process lifecycle keep
 * their state for the class loader's life, and only a fresh one sees the app's process start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.google.android.gms.ads")
public class AppOpenAdTest {

    @Rule public TemporaryFolder folder = new TemporaryFolder();

    private final AppHarness app = new AppHarness();

    @After
    public void close() {
        app.close();
    }

    @Test
    public void theAdShowsWhenTheAppComesToTheForeground() throws Exception {
        AppHarness.server(folder.newFolder());

        // the first start finds no ad ready: it loads one
        app.launch();
        assertEquals(0, AppOpenAd.shownCount);

        // the app goes to the background (home button) and comes back, each time: the ad covers the
        // screen until closed, and the closed ad's successor shows at the next return
        for (int shown = 1; shown <= 2; shown++) {
            app.background();
            app.foreground();

            assertEquals(shown, AppOpenAd.shownCount);
            app.click("Close");
        }
    }
}
