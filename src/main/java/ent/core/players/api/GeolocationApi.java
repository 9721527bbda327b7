package ent.core.players.api;

import retrofit2.http.GET;
import retrofit2.http.Path;

import ws.x_2;

public interface GeolocationApi {

    /**
     * The absolute URL here overrides the Retrofit base URL. getGroup below stays relative to it.
     */
    @GET("https://www.broadcaster.example/api/geolocation/country_norestriction?search_it")
    x_2<GeolocationData> geoLocate();

    @GET("api/geolocation/groups/{group}")
    x_2<GeolocationGroupData> getGroup(@Path("group") int id);
}
