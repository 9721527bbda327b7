/*
 * Integer resource identifiers for font resources, one public static field per typeface weight or
 * variant; the fields are not final, so the values can be reassigned.
 */
package app.colors;

public final class FontResources {

    public static int inter = 0x7f090000;
    public static int inter_black = 0x7f090001;
    public static int inter_bold = 0x7f090002;
    public static int inter_extra_bold = 0x7f090003;
    public static int inter_extra_light = 0x7f090004;
    public static int inter_light = 0x7f090005;
    public static int inter_medium = 0x7f090006;
    public static int inter_regular = 0x7f090007;
    public static int inter_semi_bold = 0x7f090008;
    public static int inter_thin = 0x7f090009;
    public static int roboto_medium_numbers = 0x7f09000b;
}
