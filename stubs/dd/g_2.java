package dd;

import org.json.JSONObject;

/**
 * Stand-in for the ad SDK's consent update (GDPR consent as JSON), which is not served. Only the
 * member AppController calls; it records the last consent given.
 */
public final class g_2 {

    public static JSONObject consent;

    private g_2() {
    }

    public static void b(JSONObject consent) {
        g_2.consent = consent;
    }
}
