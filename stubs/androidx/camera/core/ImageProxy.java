/*
 * Stand-in for CameraX (androidx.camera:camera-core): the JVM host has no camera. A frame of the
 * stand-in camera: the ARGB pixels of the picture the run gives it.
 */
package androidx.camera.core;

public final class ImageProxy {
    private final int width;
    private final int height;
    private final int[] pixels;

    public ImageProxy(int width, int height, int[] pixels) {
        this.width = width;
        this.height = height;
        this.pixels = pixels;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** The frame's pixels, ARGB, row by row. */
    public int[] getPixels() {
        return pixels;
    }

    public void close() {
    }
}
