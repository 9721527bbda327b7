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

    /** getAdId */
    public String a() {
        return id;
    }

    /** getAdvertiserName */
    public String b() {
        return "";
    }

    public String getCreativeId() {
        return id;
    }

    /** getCreativeAdId */
    public String f() {
        return id;
    }

    public String getDescription() {
        return title;
    }

    public double getDuration() {
        return duration;
    }

    public String getTitle() {
        return title;
    }

    /** getAdWrapperIds */
    public String[] c() {
        return new String[0];
    }

    /** getAdWrapperCreativeIds */
    public String[] e() {
        return new String[0];
    }

    /** getAdPodInfo */
    public AdPodInfo d() {
        return podInfo;
    }

    /** getUniversalAdIds */
    public String[] g() {
        return new String[] {id};
    }
}
