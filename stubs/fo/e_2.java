package fo;

import android.content.Context;

import org.json.JSONObject;

/**
 * Stand-in for the ad SDK's entry point (its initialisation with the publisher account id), which
 * is not served. Only the member AppController calls; it shows no ads.
 */
public final class e_2 {

    private e_2() {
    }

    public static void l(Context context, String accountId, JSONObject consent, Object listener) {
    }
}
