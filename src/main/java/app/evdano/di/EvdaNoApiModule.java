package app.evdano.di;

import ent.feature.evdano.api.EvdaNoApi;

import app.di.factory.ProvisionChecks;
import app.di.factory.ProvisionFactory;

import retrofit2.Retrofit;

public final class EvdaNoApiModule implements ProvisionFactory {
    public static EvdaNoApi provideApi(Retrofit retrofit) {
        // Creation stays in EvdaNoApiFactory; this provider only passes the result through
        // ProvisionChecks.checkProvided.
        return ProvisionChecks.checkProvided(EvdaNoApiFactory.createApi(retrofit));
    }
}
