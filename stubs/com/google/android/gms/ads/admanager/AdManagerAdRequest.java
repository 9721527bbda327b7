package com.google.android.gms.ads.admanager;

import android.os.Bundle;

/**
 * Stand-in for Google Mobile Ads' AdManagerAdRequest (the ads SDK can't be had here): holds the
 * custom targeting the app sets. Only the members the app calls.
 */
public class AdManagerAdRequest {
    public final Bundle customTargeting;

    AdManagerAdRequest(Bundle customTargeting) {
        this.customTargeting = customTargeting;
    }

    public static class Builder {
        public final Bundle customTargeting = new Bundle();

        public Builder addCustomTargeting(String key, String value) {
            customTargeting.putString(key, value);
            return this;
        }

        public AdManagerAdRequest build() {
            return new AdManagerAdRequest(new Bundle(customTargeting));
        }
    }
}
