/*
 * Reports whether the polls feature is on; the answer is always true.
 */
package app.polls2;

public final class PollsFeatureFlags {

    public static boolean isEnabled() {
        return true;
    }
}
