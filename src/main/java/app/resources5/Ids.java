/*
 * Holds three mutable static int values, rising with a gap from 2131689476 to 2131689485.
 */
package app.resources5;

public final class Ids {
  public static int continue_watching_action_mode = 2131689476;

  public static int share = 2131689484;

  public static int show_inside = 2131689485;
}
