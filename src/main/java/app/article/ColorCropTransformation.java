/*
 * Picasso transformation that trims a bitmap to the bounding box of pixels whose Lab color differs
 * from a target color by more than a tolerance, with white and 50 as defaults. The constructor
 * converts the target to Lab once, and transform compares each pixel against it. getInstance
 * returns one shared default instance held in InstanceHolder, and key encodes color and tolerance
 * so Picasso caches results per setting.
 */
package app.article;

import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import java.util.Locale;

import com.squareup.picasso.Transformation;

public class ColorCropTransformation implements Transformation {
    public final int color;
    public final double tolerance;
    public final double[] colorLab;

    public ColorCropTransformation() {
        this(Color.WHITE);
    }

    public ColorCropTransformation(int color) {
        this(color, 50);
    }

    public ColorCropTransformation(int color, double tolerance) {
        this.color = color;
        this.tolerance = tolerance;

        colorLab = new double[3];
        // Alpha is dropped, so only the RGB channels form the target.
        ColorUtils.RGBToLAB((color >> 16) & 0xFF, (color >> 8) & 0xFF, color & 0xFF, colorLab);
    }

    public static Transformation getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public String key() {
        // Must differ whenever the settings differ, since Picasso uses it as part of the cache
        // key.
        return String.format(Locale.ROOT, "AvoidTransformation(%06X,%G)", color, tolerance);
    }

    /**
     * Crops the bitmap to the bounds of the pixels whose color differs from the
     * configured one by more than the tolerance. Opaque white and fully
     * transparent pixels are ignored.
     */
    @Override
    public Bitmap transform(Bitmap source) {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        double[] lab = new double[3];
        // Bounds start inverted, with each minimum at the far edge and each maximum at 0, so if no
        // pixel qualifies the crop sizes below come out at zero or less.
        int ix = w, ax = 0, iy = h, ay = 0;
        for (int y = 0; y < h; y++) {
            int row = y * w;
            for (int x = 0; x < w; x++) {
                int pixel = pixels[row + x];
                if (pixel == 0xFFFFFFFF || ((pixel >> 24) & 0xFF) == 0) {
                    continue;
                }
                int red = (pixel >> 16) & 0xFF;
                int green = (pixel >> 8) & 0xFF;
                int blue = pixel & 0xFF;
                ColorUtils.RGBToLAB(red, green, blue, lab);
                double delta = ColorUtils.distanceEuclidean(lab, colorLab);
                // Written as a negation, so a NaN distance also counts as differing.
                if (!(delta <= tolerance)) {
                    if (x < ix) {
                        ix = x;
                    }
                    if (x > ax) {
                        ax = x;
                    }
                    if (y < iy) {
                        iy = y;
                    }
                    if (y > ay) {
                        ay = y;
                    }
                }
            }
        }
        // Example: at width 100 and height 50, content from x 10 to 89 and y 5 to 44 gives an 80
        // by 40 crop read from offset 5*100+10 = 510 in the pixel array.
        int cropWidth = ax - ix + 1;
        int cropHeight = ay - iy + 1;
        // Nothing to trim, so the source is returned without recycling.
        if (cropWidth == w && cropHeight == h) {
            return source;
        }
        Bitmap.Config config = source.getConfig();
        // Recycling here leaves the result intact because pixels already holds its own copy, and
        // Picasso requires the source to be recycled when a different bitmap is returned.
        source.recycle();
        if (cropWidth > 0 && cropHeight > 0) {
            return Bitmap.createBitmap(pixels, iy * w + ix, w, cropWidth, cropHeight, config);
        } else {
            // When no pixel differs, a blank 1x1 bitmap is returned, because createBitmap rejects
            // zero sizes.
            return Bitmap.createBitmap(1, 1, config);
        }
    }

    public static class InstanceHolder {
        public static final Transformation instance = new ColorCropTransformation();
    }
}
