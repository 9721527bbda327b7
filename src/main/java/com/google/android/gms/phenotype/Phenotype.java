/*
 * Constructs a client key, an ApiBuilder and a zzd object once at class load, and the private
 * constructor prevents instantiation.
 */
package com.google.android.gms.phenotype;

import phenotypeapi.ApiBuilder;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.internal.phenotype.zzd;

@KeepForSdk
public final class Phenotype {
    static {
        new Api.ClientKey();
        new ApiBuilder();
        new zzd();
    }

    private Phenotype() {
    }
}
