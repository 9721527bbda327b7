package myfeed;

/**
 * Feature gate for the myFeed feature.
 */

public final class FeatureGate {

    /**
     * Whether the myFeed feature is enabled; always true.
     */
    public static boolean isEnabled() {
        // Callers that gate on this never take the disabled path.
        return true;
    }
}
