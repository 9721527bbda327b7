package com.valvotro.tv.pairing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import java.io.File;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.AppHarness;
import start.BackCamera;
import tv.TvStandIn;

/** TV pairing from the More tab: the camera permission, the scanned QR code of the TV names its socket; confirmed, the session token goes to the TV. */
@RunWith(RobolectricTestRunner.class)
public class PairingTest {

    @Rule public TemporaryFolder folder = new TemporaryFolder();

    private final AppHarness app = new AppHarness();

    @After
    public void close() {
        app.close();
    }

    /** From the start: a signed-in user opens TV pairing from the More tab and grants the camera. */
    private PairingActivity openPairing() throws Exception {
        // the README's start content; a signed-in user on the main screen
        final File content = folder.newFolder();
        AppHarness.serveStartContent(content);
        AppHarness.signIn(AppHarness.user().setSessionId("sid-ana").setPhotoUrl(""));
        AppHarness.ranBefore();
        // the phone's back camera: Robolectric's camera, which hands the scanner the frames the test gives it
        BackCamera.install();
        app.launch();
        app.click("dl_more");
        app.click("sync_with_tv_button");
        final PairingActivity pairing = (PairingActivity) app.current();

        // the camera permission is asked first; the scanner shows once it is granted
        assertEquals(Manifest.permission.CAMERA, shadowOf(pairing).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        pairing.onRequestPermissionsResult(1001, new String[] {Manifest.permission.CAMERA}, new int[] {PackageManager.PERMISSION_GRANTED});
        AppHarness.settle();
        return pairing;
    }

    @Test
    public void scannedPairCodeSendsTheSessionTokenToTheTv() throws Exception {
        openPairing();
        // the TV, listening on this machine: it reads what the phone sends
        final CompletableFuture<String> received = new CompletableFuture<>();
        final TvStandIn tv = new TvStandIn(RuntimeEnvironment.getApplication(), "Living Room", received::complete);
        // the camera sees the TV's QR code until the confirmation shows
        assertTrue(app.screen(), BackCamera.show(app, BackCamera.scanner(app), tv.qrCode()));

        assertTrue(app.screen(), app.screen().contains("A sign-in attempt was detected on your Living Room. Is this you?"));
        app.click("Yes");
        assertEquals("session_token=sid-ana", received.get(10, TimeUnit.SECONDS));
        tv.close();
        AppHarness.until(() -> app.screen().contains("Success!"));
        // dismissed, the TV is remembered and the screen closes on the main screen
        app.click("Dismiss");
        assertTrue(app.current().getClass().getName(), app.current() instanceof com.valvotro.entertainment.mobile.MainActivity);
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("AppPreferences.v2", 0).getString("tv_server", "").endsWith(":Living Room"));
    }

    @Test
    public void aTvThatDoesNotAnswerShowsThePairingError() throws Exception {
        openPairing();
        // the TV is off (or on another network): nothing listens on the port its code names
        final TvStandIn tv = new TvStandIn(RuntimeEnvironment.getApplication(), "Living Room", message -> { });
        tv.close();
        // the camera sees the TV's QR code until the confirmation shows
        assertTrue(app.screen(), BackCamera.show(app, BackCamera.scanner(app), tv.qrCode()));

        app.click("Yes");
        AppHarness.until(() -> app.screen().contains("Error Pairing"));
        assertTrue(app.screen(), app.screen().contains("There was an error connecting your account to Living Room."));
        // dismissed, the scanner stays open and nothing is remembered
        app.click("Dismiss");
        assertEquals(PairingActivity.class, app.current().getClass());
        assertEquals("", RuntimeEnvironment.getApplication().getSharedPreferences("AppPreferences.v2", 0).getString("tv_server", ""));
    }
}
