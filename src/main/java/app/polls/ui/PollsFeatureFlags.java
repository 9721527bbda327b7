/*
 * Reports the polls feature as enabled; isEnabled always returns true.
 */
package app.polls.ui;

public final class PollsFeatureFlags {
  public static boolean isEnabled() {
    return true;
  }
}
