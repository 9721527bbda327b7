package gamebase;

import com.valvotro.entertainment.mobile.R;

/** Theme attribute ids read by the game screens. */
public final class AttrResources {
    public static int colorPrimary = R.attr.colorPrimary;
}
