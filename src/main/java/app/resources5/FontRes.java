/*
 * Holds ten font identifiers as public static int fields, consecutive from 2131296256 for inter to
 * 2131296265 for inter_thin, read the same way as the drawable table.
 */
package app.resources5;

public final class FontRes {
  public static int inter = 2131296256;

  public static int inter_black = 2131296257;

  public static int inter_bold = 2131296258;

  public static int inter_extra_bold = 2131296259;

  public static int inter_extra_light = 2131296260;

  public static int inter_light = 2131296261;

  public static int inter_medium = 2131296262;

  public static int inter_regular = 2131296263;

  public static int inter_semi_bold = 2131296264;

  public static int inter_thin = 2131296265;
}
