/*
 * Drives MainActivity through AppHarness against served content. The @Before writes the version,
 * featured-button and popup configs into a fresh folder, and some tests overwrite one of them.
 * Then signedInStart seeds a prior run and a signed-in user and launches the launcher activity.
 * Server answers arrive asynchronously, so tests poll AppHarness.until on a field or view state
 * before asserting, and settle after clicks that start activities. Started activities are read
 * back from Robolectric's shadows, and @After closes the harness so each launch starts afresh.
 */
package com.valvotro.entertainment.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.resources.ViewIds;

import com.valvotro.entertainment.mobile.onboarding.WelcomeActivity;

import ent.feature.account.SignInActivity;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import start.AppHarness;

/** The main screen, started from the launcher with the real AppController and the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHarness.SigningCheck.class)
public class MainActivityTest {

    /**
     * A new empty folder per test, so a config one test overwrites never reaches another.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    private File content;
    private final AppHarness app = new AppHarness();

    @Before
    public void serve() throws Exception {
        content = folder.newFolder();
        // Every later write lands in this folder, which the server started here serves.
        AppHarness.server(content);
        // Default server version, which sameOrOlderVersionsDoNotForceAnUpdate expects not to force
        // an update; tests that want the dialog overwrite it before launching.
        version("7.9.1");
        // Featured-button config with status 1 and a plain link, which
        // featuredButtonAndPopUpComeFromTheServer follows; other tests replace the link with a
        // deep link.
        AppHarness.write(content, "www.news-site.example/entertainment/mobileapp/starstruck/config/fab_config",
            "{\"data\":{\"status\":1,\"image_url\":\"https://images.example/f.png\",\"link\":\"https://www.broadcaster.example/entertainment/promo/scantowin/5\"}}");
        // Popup config with timestamp 5; closedPopUpStaysClosedTodayUntilANewerOneComes raises it
        // to 6 so it counts as newer.
        AppHarness.write(content, "popup.example/entertainment/mobileapp/popupfeature/config/config_nocache",
            "{\"data\":{\"status\":1,\"timestamp\":5,\"image_url\":\"https://images.example/p.png\",\"deep_link\":{\"action\":9,\"content_id\":\"1\"}}}");
    }

    @After
    public void close() {
        app.close();
    }

    /**
     * Rewrites the version file in place, so calling it before launch decides what the startup
     * version check reads.
     */
    private void version(String version) throws Exception {
        AppHarness.write(content, "data.news.example/contents/specialconfig_ent.json.gz", "{\"gms_ver\":\"" + version + "\"}");
    }

    /** A user signed in before, the welcome screens seen and notifications allowed, as on a device the app ran on. */
    private MainActivity signedInStart() {
        // Both must be set before launch; without them the launcher routes to the welcome flow
        // instead, as firstRunShowsTheWelcomeThenAGuestGoesToSignIn checks.
        AppHarness.ranBefore();
        AppHarness.signIn(AppHarness.user());
        return (MainActivity) app.launch();
    }

    private Fragment shown(MainActivity activity) {
        // Whatever fragment currently occupies the shell's container, which changes with the
        // selected tab.
        return activity.getSupportFragmentManager().findFragmentById(ViewIds.container);
    }

    @Test
    public void launcherStartsTheShellOnHome() {
        final MainActivity activity = signedInStart();

        assertEquals(View.VISIBLE, activity.binding.navBar.getVisibility());
        assertEquals(ViewIds.dl_home, activity.binding.navBar.getSelectedItemId());
        assertEquals(ent.feature.evdano.listing.EvdaNoFragment.class, shown(activity).getClass());
        assertEquals("Ana", activity.user.getDisplayName());
        // the drawer's account header greets the user, whose photo opens the account screen
        assertEquals("Hi, Ana!", activity.headerBinding.greeting.getText().toString());
        assertEquals(View.GONE, activity.headerBinding.guestGroup.getVisibility());
        // The click only records a start intent, which the shadow hands back for inspection.
        activity.headerBinding.photoButton.performClick();
        final Intent account = shadowOf(activity).getNextStartedActivity();
        assertEquals(ent.feature.account.KapusoAccountActivity.class.getName(), account.getComponent().getClassName());
        // The photo URL travels to the account screen as an extra.
        assertEquals("https://images.example/ana.png", account.getStringExtra("ent.extra.PHOTO_URL"));
    }

    @Test
    public void bottomTabsShowOneFragmentEach() {
        final MainActivity activity = signedInStart();
        final Fragment home = shown(activity);

        // AppHarness.click takes a view id's resource name here and visible text elsewhere, as
        // with the license link in AboutTest.
        app.click("dl_kapuso_shorts");
        final Fragment shorts = shown(activity);
        assertEquals(com.valvotro.entertainment.mobile.shorts.KapusoShortsListingFragment.class, shorts.getClass());
        // Switching tabs detaches the old fragment instead of removing it, so returning to Home
        // shows the very same instance, as the next asserts check.
        assertTrue(home.isDetached());

        app.click("dl_home");
        assertEquals(home, shown(activity));
        assertTrue(shorts.isDetached());
    }

    @Test
    public void newerServerVersionForcesTheUpdate() throws Exception {
        // 7.10 counts as newer than 7.9.1 only if the parts compare as numbers; as text, "7.10"
        // would sort before "7.9.1".
        version("7.10");
        final MainActivity activity = signedInStart();
        // The version check answers asynchronously, so the dialog field is polled rather than read
        // right after launch.
        AppHarness.until(() -> activity.forcedUpdateDialog != null);

        final Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Version 7.10 of the app is out. Please update to continue.",
            ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Lets the button's handler run so that its store intent is recorded.
        AppHarness.settle();
        // The positive button sends the user to the store page of this very package.
        assertEquals("market://details?id=" + activity.getPackageName(),
            shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void sameOrOlderVersionsDoNotForceAnUpdate() throws Exception {
        final MainActivity activity = signedInStart();
        // featuredButtonData is the readiness signal that the startup fetches have answered before
        // the null check.
        AppHarness.until(() -> activity.featuredButtonData != null);
        assertNull(activity.forcedUpdateDialog);

        for (String version : new String[] {"7.9.1", "7.9", "7.9.0.9", "6.12"}) {
            activity.checkForcedUpdate(version);
            // The version is the assertion message, so a failure names the case.
            assertNull(version, activity.forcedUpdateDialog);
        }
        // One extra part above 7.9.1 is enough to force the update.
        activity.checkForcedUpdate("7.9.1.1");
        assertTrue(activity.forcedUpdateDialog.isShowing());
    }

    @Test
    public void featuredButtonAndPopUpComeFromTheServer() throws Exception {
        final MainActivity activity = signedInStart();
        AppHarness.until(() -> activity.featuredButtonData != null);

        // Status 1 makes the popup appear, and the close button only hides it.
        assertEquals(View.VISIBLE, activity.binding.popupLayout.getVisibility());
        activity.binding.closePopupButton.performClick();
        assertEquals(View.GONE, activity.binding.popupLayout.getVisibility());

        assertEquals(View.VISIBLE, activity.binding.featuredButton.getVisibility());
        activity.binding.featuredButton.performClick();
        // the promo link opens the promos list, then that promo over it (latest first)
        final Intent loader = shadowOf(activity).getNextStartedActivity();
        assertEquals(ent.feature.promos.mechanics.LoaderActivity.class.getName(), loader.getComponent().getClassName());
        assertEquals(ent.feature.promos.api.PromoType.SCAN_TO_WIN, loader.getSerializableExtra("ent.extra.PROMO_TYPE"));
        assertEquals(ent.feature.promos.listing.PromosActivity.class.getName(),
            shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Type and id both come from the link's path, which ends in the scan-to-win segment and 5.
        assertEquals(5, loader.getIntExtra("ent.extra.PROMO_ID", 0));
    }

    @Test
    public void featuredButtonDeepLinkOpensItsTarget() throws Exception {
        // Replaces the @Before config, swapping the link for a deep link, and is written before
        // launch so the startup fetch reads it.
        AppHarness.write(content, "www.news-site.example/entertainment/mobileapp/starstruck/config/fab_config",
            "{\"data\":{\"status\":1,\"image_url\":\"https://images.example/f.png\",\"deep_link\":{\"action\":24}}}");
        final MainActivity activity = signedInStart();
        AppHarness.until(() -> activity.featuredButtonData != null);

        assertEquals(View.VISIBLE, activity.binding.featuredButton.getVisibility());
        activity.binding.featuredButton.performClick();
        // action 24: the Hula Who game
        final Intent game = shadowOf(activity).getNextStartedActivity();
        assertEquals(ent.feature.games.GameActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(ent.feature.games.impl.GameType.HULA_WHO, game.getSerializableExtra("ent.extra.GAME_TYPE"));
    }

    @Test
    public void featuredButtonLinkedToASubsectionOpensThatUpdatesPage() throws Exception {
        // deep link action 13 names the Lifestyle listing, which the Updates tab holds
        AppHarness.write(content, "www.news-site.example/entertainment/mobileapp/starstruck/config/fab_config",
            "{\"data\":{\"status\":1,\"image_url\":\"https://images.example/f.png\",\"deep_link\":{\"action\":13}}}");
        final MainActivity activity = signedInStart();
        // Waits on the button itself, since the click needs it shown.
        AppHarness.until(() -> activity.binding.featuredButton.getVisibility() == View.VISIBLE);

        activity.binding.featuredButton.performClick();
        // the Updates tab turns to its first page 100 ms after it shows
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        assertEquals(ViewIds.dl_updates, activity.binding.navBar.getSelectedItemId());
        // Page index 2 is the Lifestyle listing's position in the Updates pager.
        assertEquals(2, ((com.valvotro.entertainment.mobile.updates.UpdatesFragment) shown(activity)).viewPager.getCurrentItem());
    }

    @Test
    public void signOutAsksFirstThenSignsOut() {
        final MainActivity activity = signedInStart();

        // Sign-out asks before acting, so the user stays signed in while the dialog is open.
        activity.headerBinding.signOutButton.performClick();
        AppHarness.settle();
        final AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Sign out of your account?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertTrue(activity.sessionManager.getCurrentUser().getDisplayName().equals("Ana"));

        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        AppHarness.settle();
        // Confirming makes the session fall back to the default user and starts the sign-in
        // screen.
        assertTrue(activity.sessionManager.getCurrentUser().isDefault());
        assertEquals(SignInActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void closedPopUpStaysClosedTodayUntilANewerOneComes() throws Exception {
        // Three launches share one harness and one folder, so the dismissal stored by the first
        // launch must survive app.close and relaunch.
        final MainActivity first = signedInStart();
        AppHarness.until(() -> first.binding.popupLayout.getVisibility() == View.VISIBLE);
        first.binding.closePopupButton.performClick();
        // Closing ends the activity, so the next launch builds a new MainActivity.
        app.close();

        final MainActivity again = (MainActivity) app.launch();
        AppHarness.until(() -> again.featuredButtonData != null);
        // The popup still has timestamp 5, the one already closed, so it stays hidden.
        assertEquals(View.GONE, again.binding.popupLayout.getVisibility());
        app.close();

        // Timestamp 6 is newer than the dismissed 5, so the popup must return.
        AppHarness.write(content, "popup.example/entertainment/mobileapp/popupfeature/config/config_nocache",
            "{\"data\":{\"status\":1,\"timestamp\":6,\"image_url\":\"https://images.example/q.png\",\"deep_link\":{\"action\":9}}}");
        final MainActivity newer = (MainActivity) app.launch();
        // until returns whether the condition came true, so a timeout fails here.
        assertTrue(AppHarness.until(() -> newer.binding.popupLayout.getVisibility() == View.VISIBLE));
    }

    @Test
    public void popUpImageOpensItsDeepLink() throws Exception {
        // WorkManager keeps the instance an earlier test's application made: let this app make its own
        for (String name : new String[] {"sDefaultInstance", "sDelegatedInstance"}) {
            final java.lang.reflect.Field field = androidx.work.impl.WorkManagerImpl.class.getDeclaredField(name);
            // The fields are private statics: setAccessible opens them, and a null target
            // addresses the static field.
            field.setAccessible(true);
            field.set(null, null);
        }
        AppHarness.write(content, "popup.example/entertainment/mobileapp/popupfeature/config/config_nocache",
            "{\"data\":{\"status\":1,\"timestamp\":5,\"image_url\":\"https://images.example/p.png\",\"deep_link\":{\"action\":8}}}");
        final MainActivity activity = signedInStart();
        AppHarness.until(() -> activity.binding.popupLayout.getVisibility() == View.VISIBLE);

        activity.binding.popupImage.performClick();
        // A one-slot array lets the lambda store the intent it found, since captured locals must
        // be effectively final.
        final Intent[] next = new Intent[1];
        // Polls the application's shadow rather than the activity's, since the start comes from
        // the worker.
        AppHarness.until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // the worker opens the polls list over the launcher's main screen
        assertEquals(ent.feature.polls.listing.PollsActivity.class.getName(), next[0].getComponent().getClassName());
        // Tapping the image also hides the popup.
        assertEquals(View.GONE, activity.binding.popupLayout.getVisibility());
    }

    @Test
    public void firstRunShowsTheWelcomeThenAGuestGoesToSignIn() {
        // No prior run or sign-in is seeded, so the launcher routes to the welcome flow.
        app.launch();
        assertEquals(WelcomeActivity.class, app.current().getClass());

        // Skipping without signing in lands a guest on the sign-in screen.
        app.click("skip_button");
        assertEquals(SignInActivity.class, app.current().getClass());
    }
}
