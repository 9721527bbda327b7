/*
 * Declares two Retrofit calls as RxJava Singles: a country lookup at an absolute URL, and a group
 * fetch that puts the integer id into its path.
 */
package ent.core.players.api;

import retrofit2.http.GET;
import retrofit2.http.Path;

import io.reactivex.rxjava3.core.Single;

public interface GeolocationApi {

    @GET("https://www.broadcaster.example/api/geolocation/country_norestriction?search_it")
    Single<GeolocationData> geoLocate();

    @GET("api/geolocation/groups/{group}")
    Single<GeolocationGroupData> getGroup(@Path("group") int id);
}
