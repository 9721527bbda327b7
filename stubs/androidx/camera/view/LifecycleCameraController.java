/*
 * Stand-in for CameraX (androidx.camera:camera-view / camera-core): the JVM host has no camera.
 * The stand-in front camera "shows" a plain grey frame: getBitmap() answers a bitmap of the
 * preview's size while a controller is bound. Only the members the app calls are here, and
 * pointAt (the device's part: the camera is pointed at another picture), which the run calls.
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

    /** The controllers bound now (their camera runs), and the frames handed to analyzers not yet analyzed. */
    private static final java.util.Set<LifecycleCameraController> BOUND = java.util.Collections.synchronizedSet(new java.util.LinkedHashSet<>());
    private static final java.util.concurrent.atomic.AtomicInteger ANALYZING = new java.util.concurrent.atomic.AtomicInteger();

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
        BOUND.add(this);
        analyze();
    }

    /** The analyzer (if any) gets the frame the camera sees now (if any) on its executor. */
    private void analyze() {
        final ImageAnalysis.Analyzer to = analyzer;
        final ImageProxy frame = to == null ? null : runFrame();
        if (frame != null) {
            ANALYZING.incrementAndGet();
            analysisExecutor.execute(() -> {
                try {
                    to.analyze(frame);
                } finally {
                    ANALYZING.decrementAndGet();
                }
            });
        }
    }

    /**
     * The running camera is pointed at the picture file {@code picture} (null: at nothing): from now
     * on it shows it, and the analyzer of each bound controller gets it as its next frame.
     */
    public static void pointAt(java.io.File picture) {
        if (picture == null) {
            System.clearProperty("standin.camera.frame");
        } else {
            System.setProperty("standin.camera.frame", picture.getAbsolutePath());
        }
        for (LifecycleCameraController controller : BOUND.toArray(new LifecycleCameraController[0])) {
            controller.analyze();
        }
    }

    /** Whether a frame handed to an analyzer is still being analyzed. */
    public static boolean analyzing() {
        return ANALYZING.get() > 0;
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
        BOUND.remove(this);
    }

    boolean isBound() {
        return boundOwner != null;
    }
}
