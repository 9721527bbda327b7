package com.google.ads.mediation.inmobi;

import org.json.JSONObject;

/**
 * Stand-in for the InMobi ad SDK's consent update (GDPR consent as JSON, through Google Mobile Ads'
 * InMobi adapter), which is not served. Only the member AppController calls; it records the last
 * consent given.
 */
public final class InMobiConsent {

    public static JSONObject consent;

    private InMobiConsent() {
    }

    public static void updateGDPRConsent(JSONObject consent) {
        InMobiConsent.consent = consent;
    }
}
