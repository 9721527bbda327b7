/*
 * Provision factory whose newInstance builds a KapusoShortsLoader, which starts its first load
 * inside that constructor call.
 */
package com.valvotro.entertainment.mobile.shorts;

import android.app.Application;

import com.valvotro.entertainment.mobile.shorts.api.KapusoShortsApi;

import app.di.factory.ProvisionFactory;

public final class KapusoShortsLoaderFactory implements ProvisionFactory {
    public static KapusoShortsLoader newInstance(Application application, KapusoShortsApi api) {
        return new KapusoShortsLoader(application, api);
    }
}
