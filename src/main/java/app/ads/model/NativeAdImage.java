/*
 * Abstract image description: subclasses supply the icon, rating and URI, while width and height
 * return -1 unless overridden.
 */
package app.ads.model;

import android.graphics.drawable.Drawable;
import android.net.Uri;

/** Stub class for image. Unsupported.
 * @deprecated Completely unsupported.
 */
@Deprecated
public abstract class NativeAdImage
{
    public abstract Drawable getIcon();

    public abstract double getStarRating();

    public abstract Uri getImageUri();

    public int getWidth()
    {
        return -1;
    }

    public int getHeight()
    {
        return -1;
    }
}
