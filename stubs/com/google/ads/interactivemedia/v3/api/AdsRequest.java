// Stand-in for the Google IMA SDK (interactivemedia, not served here), under the names the code calls: AdsRequest.
package com.google.ads.interactivemedia.v3.api;

import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;

public final class AdsRequest {
    public String adTagUrl;
    public ContentProgressProvider contentProgressProvider;

    public void setAdTagUrl(String adTagUrl) {
        this.adTagUrl = adTagUrl;
    }

    public void setContentProgressProvider(ContentProgressProvider provider) {
        this.contentProgressProvider = provider;
    }
}
