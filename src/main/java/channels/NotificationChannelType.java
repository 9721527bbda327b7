/*
 * Each constant pairs a notification channel id with a string resource for its display name and a
 * colour resource. The enum only holds this data and reads it back through getters. Each id is the
 * lower-case form of its constant's name.
 */
package channels;

import app.resources.ColorResources;
import app.resources.StringResources;

/**
 * The app's notification channels, one per kind of push it shows. BaseApplication registers one
 * channel per constant, named and lit from the resources given here.
 */
public enum NotificationChannelType {
    ENTERTAINMENT("entertainment", StringResources.nc_entertainment, ColorResources.nc_entertainment),
    FULL_EPS("full_eps", StringResources.nc_full_eps, ColorResources.nc_full_eps),
    GAMES("games", StringResources.nc_games, ColorResources.nc_games),
    LIFESTYLE("lifestyle", StringResources.nc_lifestyle, ColorResources.nc_lifestyle),
    MISC("misc", StringResources.nc_misc, ColorResources.nc_misc),
    MUSIC("music", StringResources.nc_music, ColorResources.nc_music),
    POLLS("polls", StringResources.nc_polls, ColorResources.nc_polls),
    PROMOS("promos", StringResources.nc_promos, ColorResources.nc_promos),
    /**
     * SHORTS has its own name resource but reuses the misc colour.
     */
    SHORTS("shorts", StringResources.nc_shorts, ColorResources.nc_misc);

    /**
     * This is the channel id string. nameRes and colorRes hold resource ids, not text or colour
     * values.
     */
    private final String id;
    private final int nameRes;
    private final int colorRes;

    NotificationChannelType(String id, int nameRes, int colorRes) {
        this.id = id;
        this.nameRes = nameRes;
        this.colorRes = colorRes;
    }

    public String getId() {
        return id;
    }

    public int getNameRes() {
        return nameRes;
    }

    public int getColorRes() {
        return colorRes;
    }
}
