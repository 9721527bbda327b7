/*
 * Runnable that, when run, hands the stored zm3 a new zzdwm built with 3.
 */
package com.google.android.gms.internal.ads;

public final class l11 implements Runnable {
    public final zm3 a;

    public l11(zm3 callback) {
        this.a = callback;
    }

    @Override
    public final void run() {
        this.a.a(new zzdwm(3));
    }
}
