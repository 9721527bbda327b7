/*
 * Feature switch for the about screen; `isEnabled` always returns true.
 */
package com.valvotro.entertainment.mobile.about;

public final class AboutFeatureGate {
  public static boolean isEnabled() {
    return true;
  }
}
