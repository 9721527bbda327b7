// Stand-in for the Google IMA SDK (interactivemedia, not served here), under the names the code calls: Ad: one ad of the VAST response.
package com.google.ads.interactivemedia.v3.api;

public final class Ad {
    final String id;
    final String title;
    final double duration;
    final String mediaUrl;
    final AdPodInfo podInfo;

    Ad(String id, String title, double duration, String mediaUrl, AdPodInfo podInfo) {
        this.id = id;
        this.title = title;
        this.duration = duration;
        this.mediaUrl = mediaUrl;
        this.podInfo = podInfo;
    }

    public String getAdId() {
        return id;
    }

    public String getAdvertiserName() {
        return "";
    }

    /**
     * Returns the Ad element's id in this stub, whereas IMA gives the Creative's own id from the
     * VAST.
     */
    public String getCreativeId() {
        return id;
    }

    public String getCreativeAdId() {
        return id;
    }

    /**
     * Returns the title here, where IMA gives the ad's VAST Description.
     */
    public String getDescription() {
        return title;
    }

    public double getDuration() {
        return duration;
    }

    public String getTitle() {
        return title;
    }

    public String[] getAdWrapperIds() {
        return new String[0];
    }

    public String[] getAdWrapperCreativeIds() {
        return new String[0];
    }

    public AdPodInfo getAdPodInfo() {
        return podInfo;
    }

    public String[] getUniversalAdIds() {
        return new String[] {id};
    }
}
