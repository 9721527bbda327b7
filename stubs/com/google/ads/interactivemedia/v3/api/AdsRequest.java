// Stand-in for the Google IMA SDK (interactivemedia, not served here), under the names the code calls: AdsRequest.
package com.google.ads.interactivemedia.v3.api;

import app.ads.player.ContentProgressProvider;

public final class AdsRequest {
    public String adTagUrl;
    public ContentProgressProvider contentProgressProvider;

    /** setAdTagUrl */
    public void b(String adTagUrl) {
        this.adTagUrl = adTagUrl;
    }

    /** setContentProgressProvider */
    public void c(ContentProgressProvider provider) {
        this.contentProgressProvider = provider;
    }
}
