package app.games.base;

import com.valvotro.entertainment.mobile.R;

/** Dimension ids used by the games. */
public final class DimensionResources {
    public static int space_small = R.dimen.space_small;
}
