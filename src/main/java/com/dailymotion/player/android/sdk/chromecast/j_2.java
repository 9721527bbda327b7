/*
 * Runs a two-argument suspend block that reports a successful cast media preparation. It logs a
 * success line tagged with the owner's a field. If the owner's setup listener is present, it then
 * passes the owner's c value to that listener.
 */
package com.dailymotion.player.android.sdk.chromecast;

import com.dailymotion.player.android.sdk.Dailymotion;
import com.dailymotion.player.android.sdk.n_2;
import com.dailymotion.player.android.sdk.webview.v_2;

import eu.y_2;

import java.util.Set;

import app.functions.p_2;

public final class j_2 extends lu.l_2 implements p_2 {
    public final b_2 a;

    public j_2(b_2 owner, ju.f_2 completion) {
        super(2, completion);
        a = owner;
    }

    @Override
    public final ju.f_2 create(Object value, ju.f_2 completion) {
        return new j_2(a, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ju.f_2 completion = (ju.f_2) continuation;
        // Each call builds a fresh instance bound to the same owner, so no run reuses another
        // run's state.
        return new j_2(a, completion).invokeSuspend(y_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ku.c_2.e();
        eu.k_2.b(result);
        // The owner passed in must really be a v_2, or this cast throws ClassCastException.
        v_2 state = (v_2) this.a;
        Set set = com.dailymotion.player.android.sdk.i_2.a;
        n_2.a(new StringBuilder(), state.a, " prepareCastMedia SUCCESS");
        Dailymotion.PlayerSetupListener listener = state.b;
        // A missing listener is allowed; only the log line is written then.
        if (listener != null) {
            listener.onPlayerSetupSuccess(state.c);
        }
        return y_2.a;
    }
}
