package app.evdano.di;

import ent.feature.evdano.api.EvdaNoApi;

import qp.c_2;
import qp.d_2;

import retrofit2.Retrofit;

public final class EvdaNoApiModule implements d_2 {
    public static EvdaNoApi provideApi(Retrofit retrofit) {
        // Creation stays in EvdaNoApiFactory; this provider only passes the result through
        // c_2.c.
        return c_2.c(EvdaNoApiFactory.createApi(retrofit));
    }
}
