/*
 * Dialog button listener that confirms the held JsResult, whichever button was pressed.
 */
package com.google.android.gms.internal.ads;

import android.content.DialogInterface;
import android.webkit.JsResult;

public final class oo0 implements DialogInterface.OnClickListener {
    public final JsResult a;

    public oo0(JsResult jsResult) {
        this.a = jsResult;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.a.confirm();
    }
}
