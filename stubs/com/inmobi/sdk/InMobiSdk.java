package com.inmobi.sdk;

import android.content.Context;

import org.json.JSONObject;

/**
 * Stand-in for the InMobi ad SDK's entry point (its initialisation with the publisher account id),
 * which is not served. Only the member AppController calls; it shows no ads.
 */
public final class InMobiSdk {

    private InMobiSdk() {
    }

    public static void init(Context context, String accountId, JSONObject consent, Object listener) {
    }
}
