package app.version;

/**
 * Stand-in for the ad identity SDK (UID2 advertising token) the app reads for ad targeting; it
 * can't be had here, so no token is ever issued. Only the members the app calls.
 */
public final class AdsConfig {
    private static final AdsConfig INSTANCE = new AdsConfig();

    public static AdsConfig getInstance() {
        return INSTANCE;
    }

    /** Would renew the token; the stand-in has none to renew. */
    public void refresh() {
    }

    /** Whether token targeting is on; never, with no token issued. */
    public boolean isEnabled() {
        return false;
    }

    /** The advertising token, or null while there is none. */
    public String getUid() {
        return null;
    }
}
