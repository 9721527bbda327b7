/*
 * Reports the shorts feature as on: isEnabled always returns true.
 */
package com.valvotro.entertainment.mobile.shorts;

public final class ShortsFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
