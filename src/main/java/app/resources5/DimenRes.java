/*
 * Each field copies the R.dimen entry of the same name. The private constructor keeps the class
 * from being instantiated, so callers read the seven static ids directly.
 */
package app.resources5;

import com.valvotro.entertainment.mobile.R;

/**
 * Dimension ids used by the shows, episodes and widget screens.
 */
public final class DimenRes {
    public static final int episode_pager_large = R.dimen.episode_pager_large;
    public static final int episode_pager_small = R.dimen.episode_pager_small;
    public static final int episode_thumb_corner_radius = R.dimen.episode_thumb_corner_radius;
    public static final int show_thumb_corner_radius = R.dimen.show_thumb_corner_radius;
    public static final int widget_background_radius = R.dimen.widget_background_radius;
    public static final int widget_show_poster_width = R.dimen.widget_show_poster_width;
    public static final int widget_show_thumb_width = R.dimen.widget_show_thumb_width;

    private DimenRes() {
    }
}
