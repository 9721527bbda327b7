/*
 * Holds the paused state of a suspended call to w_2.a: the web view, player view, listeners and
 * context saved in fields a to i. When resumed, it stores the incoming result in j and re-enters
 * the owner with null arguments and itself. The owner reads everything it needs from these fields.
 */
package com.dailymotion.player.android.sdk.webview;

import android.content.Context;

import com.dailymotion.player.android.sdk.Dailymotion;
import com.dailymotion.player.android.sdk.PlayerView;
import com.dailymotion.player.android.sdk.listeners.AdListener;
import com.dailymotion.player.android.sdk.listeners.PlayerListener;
import com.dailymotion.player.android.sdk.listeners.VideoListener;

public final class s_2 extends lu.d_2 {
    /**
     * Fields a to i are written by the owner before it suspends and read back when it resumes.
     */
    public w_2 a;
    public com.dailymotion.player.android.sdk.utils.b_2 b;
    public PlayerView c;
    public k_2 d;
    public Dailymotion.PlayerSetupListener e;
    public PlayerListener f;
    public VideoListener g;
    public AdListener h;
    public Context i;
    public Object j;
    public int l;
    public final w_2 k;

    public s_2(w_2 owner, ju.f_2 completion) {
        super(completion);
        k = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.j = result;
        // Sets the top bit of l and keeps its lower bits, then hands this object back to the
        // owner.
        l |= 0x80000000;
        return k.a(null, null, null, null, null, null, null, this);
    }
}
