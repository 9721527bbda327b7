/*
 * Reports the setup feature as enabled; the answer is always true.
 */
package app.setup;

public final class SetupFeatureFlags
{
    public static boolean isEnabled()
    {
        return true;
    }
}
