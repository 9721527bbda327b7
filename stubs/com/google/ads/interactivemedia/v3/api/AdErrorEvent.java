// Stand-in for the Google IMA SDK (interactivemedia, not served here), under the names the code calls: AdErrorEvent and its listener.
package com.google.ads.interactivemedia.v3.api;

public final class AdErrorEvent {
    private final AdError error;

    public AdErrorEvent(AdError error) {
        this.error = error;
    }

    public AdError getError() {
        return error;
    }

    public interface Listener {
        void onAdError(AdErrorEvent event);
    }
}
