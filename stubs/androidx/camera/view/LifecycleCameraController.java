/*
 * Stand-in for CameraX (androidx.camera:camera-view / camera-core): the JVM host has no camera.
 * The stand-in front camera "shows" a plain grey frame: getBitmap() answers a bitmap of the
 * preview's size while a controller is bound. Only the members the app calls are here.
 */
package androidx.camera.view;

import android.content.Context;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.Executor;

public final class LifecycleCameraController {
    /** What getInitializationFuture answers: a future that is already done. */
    public static final class InitializationFuture {
        public void addListener(Runnable listener, Executor executor) {
            executor.execute(listener);
        }
    }

    private CameraSelector cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;
    private LifecycleOwner boundOwner;
    private boolean pinchToZoomEnabled;
    private boolean tapToFocusEnabled;
    private Executor analysisExecutor;
    private ImageAnalysis.Analyzer analyzer;

    public LifecycleCameraController(Context context) {
    }

    public InitializationFuture getInitializationFuture() {
        return new InitializationFuture();
    }

    public boolean hasCamera(CameraSelector cameraSelector) {
        return true;
    }

    public void setCameraSelector(CameraSelector cameraSelector) {
        this.cameraSelector = cameraSelector;
    }

    public CameraSelector getCameraSelector() {
        return cameraSelector;
    }

    public void setPinchToZoomEnabled(boolean enabled) {
        pinchToZoomEnabled = enabled;
    }

    public void setTapToFocusEnabled(boolean enabled) {
        tapToFocusEnabled = enabled;
    }

    public void setImageAnalysisAnalyzer(Executor executor, ImageAnalysis.Analyzer analyzer) {
        this.analysisExecutor = executor;
        this.analyzer = analyzer;
    }

    public void bindToLifecycle(LifecycleOwner lifecycleOwner) {
        if (boundOwner == lifecycleOwner) {
            return; // bound already: the camera runs on, the analyzer gets no second start frame
        }
        boundOwner = lifecycleOwner;
        final ImageProxy frame = analyzer == null ? null : runFrame();
        if (frame != null) {
            analysisExecutor.execute(() -> analyzer.analyze(frame));
        }
    }

    /**
     * The frame the stand-in camera sees: the picture file named by the system property
     * standin.camera.frame (none when it is not set).
     */
    static ImageProxy runFrame() {
        final String path = System.getProperty("standin.camera.frame");
        if (path == null) {
            return null;
        }
        try {
            final java.awt.image.BufferedImage picture = javax.imageio.ImageIO.read(new java.io.File(path));
            final int[] pixels = picture.getRGB(0, 0, picture.getWidth(), picture.getHeight(), null, 0, picture.getWidth());
            return new ImageProxy(picture.getWidth(), picture.getHeight(), pixels);
        } catch (java.io.IOException e) {
            throw new IllegalStateException("the stand-in camera can't read " + path, e);
        }
    }

    public void unbind() {
        boundOwner = null;
    }

    boolean isBound() {
        return boundOwner != null;
    }
}
