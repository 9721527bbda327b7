package start;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.TextureView;
import android.view.View;

import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.camera.CameraInstance;
import com.journeyapps.barcodescanner.camera.CameraManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.shadows.ShadowCamera;

/**
 * The phone's back camera, Robolectric's camera: pointed at a QR code, it hands a scanner on screen
 * (the journeyapps BarcodeView) preview frames of the code until the app answers (the screen changes).
 */
public final class BackCamera {

    private BackCamera() {
    }

    /** The phone has a back camera, mounted as on a phone held upright. */
    public static void install() {
        final Camera.CameraInfo back = new Camera.CameraInfo();
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
    }

    /** The scanner on the current screen, or null. */
    public static BarcodeView scanner(AppHarness app) {
        final List<View> views = new ArrayList<>();
        views.add(app.current().getWindow().getDecorView());
        for (int i = 0; i < views.size(); i++) {
            final View view = views.get(i);
            if (view instanceof BarcodeView && view.isShown()) {
                return (BarcodeView) view;
            }
            if (view instanceof android.view.ViewGroup) {
                for (int c = 0; c < ((android.view.ViewGroup) view).getChildCount(); c++) {
                    views.add(((android.view.ViewGroup) view).getChildAt(c));
                }
            }
        }
        return null;
    }

    /**
     * The camera sees {@code code} (dark modules on white, an NV21 frame): the scanner's preview surface
     * comes up (as the platform reports it), then frames go to the scanner until the screen changes.
     * Returns whether it changed.
     */
    public static boolean show(AppHarness app, BarcodeView scanner, BitMatrix code) throws Exception {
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
        final String before = app.screen();
        for (int i = 0; i < 100 && app.screen().equals(before); i++) {
            shadowOf(camera.getCamera()).invokePreviewCallback(frame);
            Thread.sleep(25);
            AppHarness.settle();
        }
        return !app.screen().equals(before);
    }
}
