package app.games.base;

import com.valvotro.entertainment.mobile.R;

/** Menu ids used by the games. */
public final class MenuResources {
    public static int audio = R.menu.audio;
}
