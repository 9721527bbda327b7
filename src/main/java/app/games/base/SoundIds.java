/*
 * Holds one static, non-final int field per named sound or keep entry, each set to a fixed
 * integer.
 */
package app.games.base;

public final class SoundIds {
  public static int bgm_first_4_loops = 2131886080;
  public static int bgm_onwards = 2131886081;
  public static int firebase_common_keep = 2131886084;
  public static int firebase_crashlytics_keep = 2131886085;
  public static int keep = 2131886086;
  /**
   * The six se_ fields take consecutive values, from se_completed up to se_tile_unselect.
   */
  public static int se_completed = 2131886089;
  public static int se_countdown = 2131886090;
  public static int se_match_correct = 2131886091;
  public static int se_match_incorrect = 2131886092;
  public static int se_tile_select = 2131886093;
  public static int se_tile_unselect = 2131886094;
}
