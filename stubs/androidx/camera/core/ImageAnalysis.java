/*
 * Stand-in for CameraX (androidx.camera:camera-core): the JVM host has no camera. Only the members
 * the app calls are here.
 */
package androidx.camera.core;

public final class ImageAnalysis {
    private ImageAnalysis() {
    }

    /** Receives the frames of the stand-in camera. */
    public interface Analyzer {
        void analyze(ImageProxy image);
    }
}
