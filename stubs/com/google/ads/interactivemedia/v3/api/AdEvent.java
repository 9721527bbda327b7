// Stand-in for the Google IMA SDK (interactivemedia, not served here), under the names the code calls: AdEvent (type AdEventType) and its listener.
package com.google.ads.interactivemedia.v3.api;

public final class AdEvent {
    public enum AdEventType {
        LOADED, CONTENT_PAUSE_REQUESTED, STARTED, FIRST_QUARTILE, MIDPOINT, THIRD_QUARTILE, COMPLETED,
        CONTENT_RESUME_REQUESTED, ALL_ADS_COMPLETED, CLICKED, PAUSED, RESUMED, SKIPPED
    }

    private final AdEventType type;
    private final Ad ad;

    AdEvent(AdEventType type, Ad ad) {
        this.type = type;
        this.ad = ad;
    }

    public AdEventType getType() {
        return type;
    }

    public Ad getAd() {
        return ad;
    }

    public interface Listener {
        void onAdEvent(AdEvent event);
    }
}
