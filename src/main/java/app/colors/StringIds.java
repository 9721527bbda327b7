/*
 * Named int values held in public static non-final fields. Readers see whatever was last assigned,
 * and switch case labels cannot use them.
 */
package app.colors;

public final class StringIds {

    public static int exo_controls_fastforward_by_amount_description = 2131820544;
    public static int exo_controls_rewind_by_amount_description = 2131820545;
    public static int format_bookmarks_deleted = 2131820546;
    public static int format_filters_deleted = 2131820547;
    public static int mtrl_badge_content_description = 2131820550;
    public static int subtitle_albums = 2131820551;

}
