/*
 * Stand-in for CameraX (androidx.camera:camera-view / camera-core): the JVM host has no camera.
 * The stand-in camera shows the picture file named by the system property standin.camera.frame,
 * else a plain grey frame: getBitmap() answers it at the preview's size while a controller is
 * bound. Only the members the app calls are here.
 */
package androidx.camera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PreviewView extends FrameLayout {
    private LifecycleCameraController controller;

    public PreviewView(Context context) {
        super(context);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setController(LifecycleCameraController controller) {
        this.controller = controller;
    }

    public LifecycleCameraController getController() {
        return controller;
    }

    /** The current frame, or null when no camera is bound. */
    public Bitmap getBitmap() {
        if (controller == null || !controller.isBound()) {
            return null;
        }
        int width = Math.max(getWidth(), 600);
        int height = Math.max(getHeight(), 600);
        final String picture = System.getProperty("standin.camera.frame");
        if (picture != null) {
            return Bitmap.createScaledBitmap(android.graphics.BitmapFactory.decodeFile(picture), width, height, true);
        }
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.GRAY);
        return frame;
    }
}
