/*
 * Feature switch for the legal screen; `isEnabled` always returns true.
 */
package com.valvotro.entertainment.mobile.about;

public final class LegalFeatureGate {
  public static boolean isEnabled() {
    return true;
  }
}
