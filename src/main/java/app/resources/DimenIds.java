package app.resources;

import com.valvotro.entertainment.mobile.R;

/**
 * Dimension identifiers the code names, one field per R.dimen name (not final, like the other id
 * tables, so callers read the current value).
 */
public final class DimenIds {
    public static int screen_margin = R.dimen.screen_margin;
}
