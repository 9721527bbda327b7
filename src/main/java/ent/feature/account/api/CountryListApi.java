/*
 * Fetches the country list as a JSON array from a fixed URL, emitted once through a Single.
 */
package ent.feature.account.api;

import java.util.List;

import retrofit2.http.GET;

import io.reactivex.rxjava3.core.Single;

public interface CountryListApi {
    @GET("https://config.example/entertainment/configuration/countries.json")
    Single<List<CountryData>> getCountries();
}
