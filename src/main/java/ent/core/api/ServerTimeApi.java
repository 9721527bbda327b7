/*
 * A Retrofit service with one GET call that emits the server time once as a Single.
 */
package ent.core.api;

import retrofit2.http.GET;

import io.reactivex.rxjava3.core.Single;

public interface ServerTimeApi
{
    @GET("https://services.example/community_promos/community/server_time?search_it")
    Single<ServerTime> getServerTime();
}
