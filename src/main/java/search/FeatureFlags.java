/*
 * Feature check whose isEnabled returns true on every call.
 */
package search;

public final class FeatureFlags {

  public static boolean isEnabled() {
    return true;
  }
}
