package evdano.watchlist;

/**
 * Feature flag that is always on
 */
public final class FeatureToggle {

    /**
     * @return always true
     */
    public static boolean isEnabled() {
        // Constant true, so callers' disabled branches never run.
        return true;
    }
}
