/*
 * Stand-in for CameraX (androidx.camera:camera-view / camera-core): the JVM host has no camera.
 * The stand-in front camera "shows" a plain grey frame: getBitmap() answers a bitmap of the
 * preview's size while a controller is bound. Only the members the app calls are here.
 */
package androidx.camera.view;

import android.content.Context;

import androidx.camera.core.CameraSelector;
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

    public void bindToLifecycle(LifecycleOwner lifecycleOwner) {
        boundOwner = lifecycleOwner;
    }

    public void unbind() {
        boundOwner = null;
    }

    boolean isBound() {
        return boundOwner != null;
    }
}
