/*
 * Holds two mutable static int values, 2131820548 and 2131820550, with one value skipped between
 * them.
 */
package app.resources5;

public final class Strings {
  public static int format_shows_hidden = 2131820548;

  public static int mtrl_badge_content_description = 2131820550;
}
