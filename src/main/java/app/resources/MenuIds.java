/*
 * Holds int menu ids as mutable static fields: 15 consecutive values from 2131689472 to
 * 2131689486.
 */
package app.resources;

public final class MenuIds {
    public static int account = 2131689472;
    public static int audio = 2131689473;
    public static int bookmarks_action_mode = 2131689474;
    public static int burger = 2131689475;
    public static int continue_watching_action_mode = 2131689476;
    public static int ent = 2131689477;
    public static int feed = 2131689478;
    public static int filter_action_mode = 2131689479;
    /**
     * game, main and shake_to_win share names with LayoutIds fields, but their values differ.
     */
    public static int game = 2131689480;
    public static int main = 2131689481;
    public static int nav_bar = 2131689482;
    public static int shake_to_win = 2131689483;
    public static int share = 2131689484;
    public static int show_inside = 2131689485;
    public static int web = 2131689486;
}
