/*
 * Holds integer IDs for eleven images, one static field each, with values that rise by one in the
 * order listed. The fields are not final, so other code can reassign them.
 */
package app.ads2;

public final class ImageResources {
    public static int im_back = 2131231178;
    public static int im_close_button = 2131231179;
    public static int im_close_icon = 2131231180;
    public static int im_close_transparent = 2131231181;
    public static int im_forward_active = 2131231182;
    public static int im_forward_inactive = 2131231183;
    public static int im_mute = 2131231184;
    public static int im_pause = 2131231185;
    public static int im_play = 2131231186;
    public static int im_refresh = 2131231187;
    public static int im_unmute = 2131231188;
}
