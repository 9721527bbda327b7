package geolocation;

import ent.core.players.api.GeolocationApi;

import qp.c_2;
import qp.d_2;

import retrofit2.Retrofit;

public final class GeolocationApiProvider implements d_2 {

    /**
     * Each call builds a new client and API instance, then hands the API to c_2.c.
     */
    public static GeolocationApi provide(Retrofit retrofit) {
        final GeolocationApi api = GeolocationApiFactory.createGeolocationApi(retrofit);
        return c_2.c(api);
    }
}
