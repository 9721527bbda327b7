/*
 * Final class declared as the billing library's purchases-updated listener, with an empty body.
 */
package app.billing;

import com.android.billingclient.api.PurchasesUpdatedListener;

public final class PurchasesUpdateListener implements PurchasesUpdatedListener {
}
