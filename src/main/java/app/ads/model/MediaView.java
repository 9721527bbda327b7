/*
 * FrameLayout subclass whose scale-type and media-content setters accept values and do nothing, so
 * neither call changes the view.
 */
package app.ads.model;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import media.MediaContent;

/** Stub class.
 * @deprecated Completely unsupported. */
@Deprecated
public class MediaView extends FrameLayout
{
    public MediaView(Context context)
    {
        super(context);
    }

    public void setImageScaleType(ImageView.ScaleType imageScaleType) { }

    public void setMediaContent(MediaContent mediaContent) { }
}
