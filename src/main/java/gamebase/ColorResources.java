package gamebase;

import com.valvotro.entertainment.mobile.R;

/** Colour ids used by the game screens. */
public final class ColorResources {
    public static int jungle_green = R.color.jungle_green;
}
