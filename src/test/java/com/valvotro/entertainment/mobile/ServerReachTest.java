/*
 * Checks the component graph's HTTP client end to end. A version file is written into a temporary
 * folder that AppHarness.server serves, then the ForcedUpdateApi taken from the application's
 * generated component fetches and parses it.
 */
package com.valvotro.entertainment.mobile;

import static org.junit.Assert.assertEquals;

import app.graph.AppGraph;

import com.valvotro.entertainment.mobile.forcedupdate.api.ForcedUpdateApi;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.AppHarness;

/** The app's own HTTP stack, as the component graph builds it, reaches the stand-in server through the JVM's settings. */
@RunWith(RobolectricTestRunner.class)
public class ServerReachTest {

    @Test
    public void appReadsWhatTheServerServes() throws Exception {
        final File content = Files.createTempDirectory("content").toFile();
        AppHarness.server(content);
        AppHarness.write(content, "data.news.example/contents/specialconfig_ent.json.gz", "{\"gms_ver\": \"7.10.2\"}");

        final AppGraph graph = (AppGraph) ((AppController) RuntimeEnvironment.getApplication()).generatedComponent();

        // blockingGet waits on the test thread for the single response and rethrows any failure,
        // so gms_ver must parse to exactly the served value.
        assertEquals("7.10.2", graph.api(ForcedUpdateApi.class).getVersion().blockingGet().getGmsVer());
    }
}
