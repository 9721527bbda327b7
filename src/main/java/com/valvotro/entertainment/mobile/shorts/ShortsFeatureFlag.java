/*
 * Reports the shorts feature as enabled; isEnabled returns true on every call.
 */
package com.valvotro.entertainment.mobile.shorts;

public final class ShortsFeatureFlag {
	public static boolean isEnabled() {
		return true;
	}
}
