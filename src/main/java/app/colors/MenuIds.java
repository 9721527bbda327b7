/*
 * Named int values in public static fields that are not final. They are not compile-time
 * constants: any code can reassign them, and switch case labels cannot use them.
 */
package app.colors;

public final class MenuIds {

    public static int account = 2131689472;
    public static int bookmarks_action_mode = 2131689474;
    public static int ent  = 2131689477;
    public static int feed = 2131689478;
    public static int filter_action_mode = 2131689479;
    public static int nav_bar = 2131689482;
    public static int share = 2131689484;
    public static int web = 2131689486;
}
