package app.resources;

import com.valvotro.entertainment.mobile.R;

/**
 * Style identifiers the code names, one field per R.style name (not final, like the other id
 * tables, so callers read the current value).
 */
public final class StyleIds {
    public static int AppTheme = R.style.AppTheme;
}
