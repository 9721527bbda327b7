// Stand-in for the Google IMA SDK (interactivemedia, not served here), under the names the code calls: AdEvent (type b_2) and its listener.
package ad;

public final class d_2 {
    public enum b_2 {
        LOADED, CONTENT_PAUSE_REQUESTED, STARTED, FIRST_QUARTILE, MIDPOINT, THIRD_QUARTILE, COMPLETED,
        CONTENT_RESUME_REQUESTED, ALL_ADS_COMPLETED, CLICKED, PAUSED, RESUMED, SKIPPED
    }

    private final b_2 type;
    private final Ad ad;

    d_2(b_2 type, Ad ad) {
        this.type = type;
        this.ad = ad;
    }

    public b_2 getType() {
        return type;
    }

    /** getAd */
    public Ad a() {
        return ad;
    }

    public interface Listener {
        void onAdEvent(d_2 event);
    }
}
