package app.resources5;

import com.valvotro.entertainment.mobile.R;

/**
 * Theme attribute ids used by the widgets.
 */
public final class AttrRes {
    public static final int scrimBackground = R.attr.scrimBackground;

    private AttrRes() {
    }
}
