package app.games.base;

import com.valvotro.entertainment.mobile.R;

/** Style ids used by the games. */
public final class StyleResources {
    public static int AppTheme_Dialog_FixedSized = R.style.AppTheme_Dialog_FixedSized;
}
