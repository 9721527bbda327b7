/*
 * Picasso transformation that turns a bitmap into a circular image: it crops the centred square,
 * then paints that square as a circle onto a new transparent ARGB_8888 bitmap.
 */
package transform;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Shows a profile photo as the account screens do: cropped to the centred square and drawn as a
 * circle.
 */
public class PhotoTransformation implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        // Example: a 300x200 source gives side 200 and a crop origin of ((300-200)/2, (200-200)/2)
        // = (50, 0).
        int side = Math.min(source.getWidth(), source.getHeight());
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2, (source.getHeight() - side) / 2, side, side);
        // createBitmap can return the source itself when the crop covers the whole image;
        // recycling it in that case would destroy the square that is drawn next.
        if (square != source) {
            source.recycle();
        }
        Bitmap result = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(result).drawCircle(side / 2f, side / 2f, side / 2f, paint);
        // The circle is already painted into result, so the square can be freed; Picasso gets only
        // the new bitmap.
        square.recycle();
        return result;
    }

    @Override
    public String key() {
        // Picasso's cache key; it is constant because the transformation takes no parameters.
        return "photo()";
    }
}
