package app.ads.model;

import android.widget.FrameLayout;

/** Empty FrameLayout created without a context.
  @deprecated Completely unsupported. */
@Deprecated
public final class PlaceholderLayout extends FrameLayout
{
    protected PlaceholderLayout()
    {
        // Passes a null Context; being protected, only subclasses or this package can construct
        // it.
        super(null);
    }
}
