/*
 * Coordinates cast playback for the web player. It holds the cast manager, a listener, an optional
 * current cast media and controls controller, and a lock object c created unlocked. a() tells
 * whether casting is live right now. One static helper starts playback in a web view that is not
 * already flagged by b(). The other releases c, logs the unlock, and then launches the i_2 block
 * with the owner and value. That order means the lock is free before the block starts.
 */
package com.dailymotion.player.android.sdk.chromecast;

import com.dailymotion.player.android.sdk.Dailymotion;
import com.dailymotion.player.android.sdk.cast.CastManager;
import com.dailymotion.player.android.sdk.cast.CastMedia;
import com.dailymotion.player.android.sdk.cast.controls.CastControlsViewController;
import com.dailymotion.player.android.sdk.n_2;
import com.dailymotion.player.android.sdk.webview.bridge.h0_2;
import com.dailymotion.player.android.sdk.webview.bridge.q0_2;
import com.dailymotion.player.android.sdk.webview.w_2;

import ev.a1_2;
import ev.m0_2;

import java.util.Set;

public final class k_2 {
    public CastMedia d;
    public CastControlsViewController e;
    public final CastManager a;
    public final a_2 b;
    public final pv.a_2 c;

    public k_2(CastManager castManager, a_2 listener) {
        a = castManager;
        this.b = listener;
        // The first argument false creates the lock unlocked; the later unlock call assumes it has
        // been taken.
        c = pv.g_2.b(false, 1, null);
    }

    public static final void a(k_2 controller, w_2 webView) {
        if (!webView.b()) {
            Set set = com.dailymotion.player.android.sdk.i_2.a;
            n_2.a(new StringBuilder("==> ["), webView.g, "] playThenPauseOnStart: play");
            // Sets s on the web view before sending the h0_2 command, so the flag is already set
            // when the bridge handles it.
            webView.s = true;
            q0_2 bridge = webView.a;
            bridge.a(new h0_2());
        }
    }

    public final boolean a() {
        if (Dailymotion.INSTANCE.isCastSdkAvailable()) {
            CastManager castManager = a;
            // A null cast manager counts as no session. This returns false even when the Cast SDK
            // is available.
            if (castManager != null && castManager.isCastSessionRunning()) {
                return true;
            }
        }
        return false;
    }

    public static final void a(k_2 controller, b_2 owner, String value, String tag) {
        // Releases c before the log and the launch below. The launched i_2 block therefore never
        // starts while this caller still holds the lock.
        pv.a_2.a_3.b(controller.c, null, 1, null);
        Set set = com.dailymotion.player.android.sdk.i_2.a;
        com.dailymotion.player.android.sdk.i_2.a("==> " + tag + " Unlock mutex");
        ev.g_2.d(m0_2.a(a1_2.c()), null, null, new i_2(owner, value, null), 3, null);
    }
}
