package geolocation;

import ent.core.players.api.GeolocationApi;

import app.di.factory.ProvisionChecks;
import app.di.factory.ProvisionFactory;

import retrofit2.Retrofit;

public final class GeolocationApiProvider implements ProvisionFactory {

    /**
     * Each call builds a new client and API instance, then hands the API to ProvisionChecks.checkProvided.
     */
    public static GeolocationApi provide(Retrofit retrofit) {
        final GeolocationApi api = GeolocationApiFactory.createGeolocationApi(retrofit);
        return ProvisionChecks.checkProvided(api);
    }
}
