/*
 * Reports the flag as on, since isEnabled returns true unconditionally.
 */
package legal.ui;

public final class FeatureFlags {

	public static boolean isEnabled() {
		return true;
	}

}
