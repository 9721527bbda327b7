// Stand-in for the Google IMA SDK (interactivemedia, not served here), under the names the code calls: AdsManagerLoadedEvent and its listener.
package com.google.ads.interactivemedia.v3.api;

public final class AdsManagerLoadedEvent {
    private final AdsManager manager;

    AdsManagerLoadedEvent(AdsManager manager) {
        this.manager = manager;
    }

    public AdsManager getAdsManager() {
        return manager;
    }

    public interface Listener {
        void onAdsManagerLoaded(AdsManagerLoadedEvent event);
    }
}
