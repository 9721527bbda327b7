/*
 * Holds static int fields named audio, game and share, each set to a fixed integer that any code
 * can reassign.
 */
package app.games.base;

public final class MiscIds {
  public static int audio = 2131689473;
  public static int game = 2131689480;
  public static int share = 2131689484;
}
