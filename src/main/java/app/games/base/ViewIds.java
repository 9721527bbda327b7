package app.games.base;

import com.valvotro.entertainment.mobile.R;

/** View and menu item ids used by GameFragment. */
public final class ViewIds {
    public static int action_toggle_volume = R.id.action_toggle_volume;
    public static int next_button = R.id.next_button;
}
