package app.evdano.di;

import ent.feature.evdano.api.EvdaNoApi;

import retrofit2.Retrofit;

public class EvdaNoApiFactory {
    /**
     * EvdaNoApi must stay an interface, because Retrofit.create only builds proxies for
     * interfaces.
     */
    public static EvdaNoApi createApi(Retrofit retrofit) {
        return retrofit.create(EvdaNoApi.class);
    }
}
