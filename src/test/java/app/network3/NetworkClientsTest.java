/*
 * Sends one form POST to a MockWebServer through the client NetworkClients builds around a plain
 * OkHttpClient, then inspects what arrived. The body must hold the request's own pair, then the
 * sid pair taken from the URL fragment, then the app's origin and platform pairs. The User-Agent
 * must start with ENT/.
 */
package app.network3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetworkClientsTest {
    @Test
    public void formPostsCarryTheUrlFragmentAndTheAppPairs() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            // One canned JSON response is queued so execute() completes; it is closed at once,
            // since only the recorded request matters.
            server.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setBody("{}"));
            OkHttpClient client = NetworkClients.createHttpClient(RuntimeEnvironment.getApplication(), new OkHttpClient());

            client.newCall(new Request.Builder()
                    .url(server.url("/profile").newBuilder().fragment("sid=abc").build())
                    .post(new FormBody.Builder().add("a", "1").build())
                    .build()).execute().close();

            RecordedRequest request = server.takeRequest();
            assertEquals("a=1&sid=abc&origin=ent_app&platform=web", request.getBody().readUtf8());
            assertTrue(request.getHeader("User-Agent").startsWith("ENT/"));
        }
    }
}
