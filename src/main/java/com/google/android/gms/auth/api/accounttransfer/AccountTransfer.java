/*
 * Constructs a client key, an ApiBuilder and two zzao objects once at class load; the private
 * constructor blocks instances.
 */
package com.google.android.gms.auth.api.accounttransfer;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.internal.auth.zzao;

import accounttransferapi.ApiBuilder;

public final class AccountTransfer {
    static {
        new Api.ClientKey();
        new ApiBuilder();
        new zzao();
        new zzao();
    }

    private AccountTransfer() {
    }
}
