/*
 * Empty RelativeLayout subclass whose only constructor passes the context straight to the parent.
 */
package app.ads.model;

import android.content.Context;
import android.widget.RelativeLayout;

/** Empty RelativeLayout.
  @deprecated Completely unsupported. */
@Deprecated
public final class AdRelativeLayout extends RelativeLayout
{
    public AdRelativeLayout(Context context)
    {
        super(context);
    }
}
