/*
 * Reports the entertainment feature as enabled; isEnabled always returns true.
 */
package app.entertainment.browse;

public final class EntertainmentFeatureFlags {
  public static boolean isEnabled() {
    return true;
  }
}
