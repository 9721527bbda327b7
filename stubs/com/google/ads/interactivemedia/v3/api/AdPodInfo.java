// Stand-in for the Google IMA SDK (interactivemedia, not served here), under the names the code calls: AdPodInfo (the ad's place in its pod).
package com.google.ads.interactivemedia.v3.api;

public final class AdPodInfo {
    private final int position;
    private final int total;

    AdPodInfo(int position, int total) {
        this.position = position;
        this.total = total;
    }

    /** The ad's position in the pod, from 1. */
    public int getPodIndex() {
        return position;
    }

    public int getPodSize() {
        return total;
    }

    public int getTotalAds() {
        return total;
    }

    public int getAdPosition() {
        return position;
    }
}
