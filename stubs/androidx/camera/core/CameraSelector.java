/*
 * Stand-in for CameraX (androidx.camera:camera-view / camera-core): the JVM host has no camera.
 * The stand-in front camera "shows" a plain grey frame: getBitmap() answers a bitmap of the
 * preview's size while a controller is bound. Only the members the app calls are here.
 */
package androidx.camera.core;

public final class CameraSelector {
    public static final int LENS_FACING_FRONT = 0;
    public static final int LENS_FACING_BACK = 1;

    public static final CameraSelector DEFAULT_FRONT_CAMERA = new CameraSelector(LENS_FACING_FRONT);
    public static final CameraSelector DEFAULT_BACK_CAMERA = new CameraSelector(LENS_FACING_BACK);

    private final int lensFacing;

    private CameraSelector(int lensFacing) {
        this.lensFacing = lensFacing;
    }

    public int getLensFacing() {
        return lensFacing;
    }
}
