/*
 * Holds three menu IDs as non-final public static ints, ascending.
 */
package app.account;

public final class MenuIds {

  public static int account = 2131689472;
  public static int nav_bar = 2131689482;
  public static int share = 2131689484;
}
