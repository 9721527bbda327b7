package app.resources5;

import com.valvotro.entertainment.mobile.R;

/**
 * Style ids used by the show sheets and the widgets.
 */
public final class StyleRes {
    public static final int TransparentBottomSheetDialog = R.style.TransparentBottomSheetDialog;
    public static final int WidgetTheme = R.style.WidgetTheme;

    private StyleRes() {
    }
}
