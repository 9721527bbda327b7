/*
 * Declared as the billing library's purchases-response listener, it keeps the wa_2 listener and
 * the Function1 callback given to its constructor in final fields.
 */
package app.billing;

import com.android.billingclient.api.PurchasesResponseListener;
import com.inmobi.media.wa_2;

import app.functions.Function1;

public final class PurchasesResponseHandler implements PurchasesResponseListener {
    public final Function1 callback;
    public final wa_2 listener;
    public PurchasesResponseHandler(wa_2 listener, Function1 callback) {
        this.listener = listener;
        this.callback = callback;
    }
}
