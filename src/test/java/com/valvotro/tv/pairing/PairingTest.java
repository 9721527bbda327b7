package com.valvotro.tv.pairing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.TextureView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.camera.CameraInstance;
import com.journeyapps.barcodescanner.camera.CameraManager;
import com.valvotro.ctv.crypto.CipherKt;
import com.valvotro.ctv.crypto.CryptData;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import start.AppHarness;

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
        final Camera.CameraInfo back = new Camera.CameraInfo();
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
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

    /** The camera sees the TV's QR code (its pair link, encrypted as the TV does) until the confirmation shows. */
    private void scan(PairingActivity pairing, String link) throws Exception {
        final BitMatrix code = new QRCodeWriter().encode(new CryptData(CipherKt.encrypt(link, pairing)).toJsonString(), BarcodeFormat.QR_CODE, 120, 120);
        // the preview surface comes up (as the platform reports it), then the camera sees the code: an NV21 frame, dark modules on white
        final BarcodeView scanner = ((DecoratedBarcodeView) pairing.findViewById(com.valvotro.entertainment.mobile.R.id.barcode_scanner)).getBarcodeView();
        final TextureView preview = (TextureView) scanner.getChildAt(0);
        preview.setSurfaceTexture(new SurfaceTexture(0));
        preview.getSurfaceTextureListener().onSurfaceTextureAvailable(preview.getSurfaceTexture(), scanner.getWidth(), scanner.getHeight());
        AppHarness.settle();
        final Method manager = CameraInstance.class.getDeclaredMethod("getCameraManager");
        manager.setAccessible(true);
        final CameraManager camera = (CameraManager) manager.invoke(scanner.getCameraInstance());
        // the camera is opened and configured on the scanner's camera thread
        AppHarness.until(() -> camera.getNaturalPreviewSize() != null);
        final int w = camera.getNaturalPreviewSize().width, h = camera.getNaturalPreviewSize().height;
        final byte[] frame = new byte[w * h * 3 / 2];
        Arrays.fill(frame, (byte) 235);
        Arrays.fill(frame, w * h, frame.length, (byte) 128);
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) {
                    frame[(y + (h - code.getHeight()) / 2) * w + x + (w - code.getWidth()) / 2] = 16;
                }
            }
        }
        for (int i = 0; i < 100 && !app.screen().contains("A sign-in attempt"); i++) {
            shadowOf(camera.getCamera()).invokePreviewCallback(frame);
            Thread.sleep(25);
            AppHarness.settle();
        }
    }

    @Test
    public void scannedPairCodeSendsTheSessionTokenToTheTv() throws Exception {
        final PairingActivity pairing = openPairing();
        // the TV, listening on this machine: it reads one line from the phone
        final ServerSocket tv = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        final CompletableFuture<String> received = CompletableFuture.supplyAsync(() -> {
            try (Socket phone = tv.accept()) {
                return new BufferedReader(new InputStreamReader(phone.getInputStream(), StandardCharsets.UTF_8)).readLine();
            } catch (Exception e) {
                return e.toString();
            }
        });
        final String link = "ent://pair?socket=" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + tv.getLocalPort() + ":Living:Room";
        scan(pairing, link);

        assertTrue(app.screen(), app.screen().contains("A sign-in attempt was detected on your Living Room. Is this you?"));
        app.click("Yes");
        assertTrue(received.get(10, TimeUnit.SECONDS).startsWith("session_token={\"data\":"));
        tv.close();
        AppHarness.until(() -> app.screen().contains("Success!"));
        // dismissed, the TV is remembered and the screen closes on the main screen
        app.click("Dismiss");
        assertTrue(app.current().getClass().getName(), app.current() instanceof com.valvotro.entertainment.mobile.MainActivity);
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("AppPreferences.v2", 0).getString("tv_server", "").endsWith(":Living Room"));
    }

    @Test
    public void aTvThatDoesNotAnswerShowsThePairingError() throws Exception {
        final PairingActivity pairing = openPairing();
        // the code names a port nothing listens on (the TV is off or on another network)
        final ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        closed.close();
        scan(pairing, "ent://pair?socket=" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + closed.getLocalPort() + ":Living:Room");

        app.click("Yes");
        AppHarness.until(() -> app.screen().contains("Error Pairing"));
        assertTrue(app.screen(), app.screen().contains("There was an error connecting your account to Living Room."));
        // dismissed, the scanner stays open and nothing is remembered
        app.click("Dismiss");
        assertEquals(PairingActivity.class, app.current().getClass());
        assertEquals("", RuntimeEnvironment.getApplication().getSharedPreferences("AppPreferences.v2", 0).getString("tv_server", ""));
    }
}
