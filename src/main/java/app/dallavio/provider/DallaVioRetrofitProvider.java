package app.dallavio.provider;

import ent.feature.dallavio.api.DallaVioApi;

import retrofit2.Retrofit;

public class DallaVioRetrofitProvider {
    public static DallaVioApi createApi(Retrofit retrofit) {
        // The Retrofit base URL must end in "/", and relative endpoint paths in DallaVioApi resolve
        // against it.
        return retrofit.newBuilder()
                .baseUrl("https://data.example/entertainment/")
                .build().create(DallaVioApi.class);
    }
}
