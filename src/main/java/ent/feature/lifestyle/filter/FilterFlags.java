/*
 * Reports the filter as enabled; isEnabled returns true unconditionally.
 */
package ent.feature.lifestyle.filter;

public final class FilterFlags
{
	public static boolean isEnabled()
	{
		return true;
	}
}
