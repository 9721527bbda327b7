package com.valvotro.tv.pairing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.AppHarness;

/** TV pairing: a pair link names the TV's socket; confirmed, the session token goes to the TV over it. */
@RunWith(RobolectricTestRunner.class)
public class PairingTest {

    private final AppHarness app = new AppHarness();

    @After
    public void close() {
        app.close();
    }

    @Test
    public void confirmedPairLinkSendsTheSessionTokenToTheTv() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // the TV, listening on this machine: it reads one line from the phone
        final ServerSocket tv = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        final CompletableFuture<String> received = CompletableFuture.supplyAsync(() -> {
            try (Socket phone = tv.accept()) {
                return new BufferedReader(new InputStreamReader(phone.getInputStream(), StandardCharsets.UTF_8)).readLine();
            } catch (Exception e) {
                return e.toString();
            }
        });
        final String socket = InetAddress.getLoopbackAddress().getHostAddress() + ":" + tv.getLocalPort() + ":Living:Room";

        // as MainActivity opens it, with the pair link the TV shows as its data
        app.start(new Intent(RuntimeEnvironment.getApplication(), PairingActivity.class)
            .putExtra("session_token", "sid-ana")
            .setData(Uri.parse("ent://pair?socket=" + Uri.encode(socket))));
        assertTrue(app.screen(), app.screen().contains("A sign-in attempt was detected on your Living Room. Is this you?"));
        app.click("Yes");

        assertTrue(received.get(10, TimeUnit.SECONDS).startsWith("session_token={\"data\":"));
        tv.close();
    }
}
