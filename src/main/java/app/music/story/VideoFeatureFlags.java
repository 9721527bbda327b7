/*
 * Reports the video feature as enabled; isEnabled always returns true.
 */
package app.music.story;

public final class VideoFeatureFlags {
  public static boolean isEnabled() {
    return true;
  }
}
