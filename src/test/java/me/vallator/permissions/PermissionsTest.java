package me.vallator.permissions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.valvotro.entertainment.mobile.MainActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import start.AppHarness;

/** Runtime permissions, as the main screen asks for notifications: asked, denied with the rationale shown, then granted. */
@RunWith(RobolectricTestRunner.class)
public class PermissionsTest {

    @Rule public TemporaryFolder folder = new TemporaryFolder();

    private final AppHarness app = new AppHarness();

    @After
    public void close() {
        app.close();
    }

    /** The permission screen answers as the system dialog would, and the main screen gets its result. */
    private void answer(int grant) {
        final PermissionsActivity asking = (PermissionsActivity) app.current();
        final ShadowActivity.PermissionsRequest request = shadowOf(asking).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
        if (grant == PackageManager.PERMISSION_GRANTED) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        }
        asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {grant});
        assertEquals(Activity.RESULT_OK, shadowOf(asking).getResultCode());
        app.follow(); // the result goes back to the main screen
    }

    /** A signed-in user who saw the welcome screens starts the app: the main screen asks for notifications. */
    private MainActivity launchSignedIn() throws Exception {
        AppHarness.server(folder.newFolder());
        AppHarness.signIn(AppHarness.user().setPhotoUrl(""));
        AppHarness.welcomeSeen();
        app.launch();
        return (MainActivity) app.stack.get(0).get();
    }

    @Test
    public void deniedNotificationsShowTheRationaleWhichAsksAgain() throws Exception {
        final MainActivity main = launchSignedIn();
        // denied once, the system would explain before asking again
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
            .setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true);
        answer(PackageManager.PERMISSION_DENIED);

        assertEquals(MainActivity.class, app.current().getClass());
        assertTrue(app.screen(), app.screen().contains("\"Allow notifications to get news on your shows.\""));
        app.click("snackbar_action");
        answer(PackageManager.PERMISSION_GRANTED);

        assertNull(main.permissionHelper.pendingRequest);
        assertTrue(app.screen(), !app.screen().contains("Allow notifications to get news"));
    }

    @Test
    public void cancelledDialogGrantsNothingAndTheRationaleAsksAgain() throws Exception {
        final MainActivity main = launchSignedIn();
        // the system's dialog goes away unanswered: an empty result
        final PermissionsActivity asking = (PermissionsActivity) app.current();
        asking.onRequestPermissionsResult(shadowOf(asking).getLastRequestedPermission().requestCode, new String[0], new int[0]);
        app.follow();

        assertTrue(app.screen(), app.screen().contains("\"Allow notifications to get news on your shows.\""));
        app.click("snackbar_action");
        answer(PackageManager.PERMISSION_GRANTED);
        assertNull(main.permissionHelper.pendingRequest);
    }

    @Test
    public void deniedForGoodTheRationaleOpensTheAppsSettings() throws Exception {
        final MainActivity main = launchSignedIn();
        // denied with "don't ask again": the system neither explains nor asks again
        answer(PackageManager.PERMISSION_DENIED);
        assertTrue(app.screen(), app.screen().contains("\"Allow notifications to get news on your shows.\""));
        app.click("snackbar_action");

        // the rationale's action opens the app's own settings page
        final PermissionsActivity asking = (PermissionsActivity) app.current();
        final Intent settings = shadowOf(asking).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + main.getPackageName(), settings.getDataString());
        // allowed there and back: the main screen gets the grant
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        shadowOf(asking).receiveResult(settings, Activity.RESULT_CANCELED, null);
        app.follow();

        assertNull(main.permissionHelper.pendingRequest);
        assertTrue(app.screen(), !app.screen().contains("Allow notifications to get news"));
    }
}
