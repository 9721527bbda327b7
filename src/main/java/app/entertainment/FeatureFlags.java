/*
 * Reports the feature as on; isEnabled always returns true.
 */
package app.entertainment;

public final class FeatureFlags {
  public static boolean isEnabled() {
    return true;
  }
}
