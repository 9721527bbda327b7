/*
 * Holds the paused state of a suspended call to k_2.a. Resuming it stores the result and calls
 * back into the owner with this object.
 */
package com.dailymotion.player.android.sdk.webview;

public final class j_2 extends lu.d_2 {
    public k_2 a;
    public String b;
    public Object c;
    public int e;
    public final k_2 d;

    public j_2(k_2 owner, ju.f_2 completion) {
        super(completion);
        d = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.c = result;
        // Sets the top bit of e and keeps the lower bits, then passes this object back so the
        // owner can read the saved state.
        e |= 0x80000000;
        return d.a(null, null, null, null, null, null, null, this);
    }
}
