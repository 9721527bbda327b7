/*
 * Declares Retrofit endpoints for the shorts feature, each a GET that returns an RxJava Single
 * emitting one parsed response body. Every annotation holds a full URL, which Retrofit uses in
 * place of the base URL, and every request sends Cache-Control: no-cache.
 */
package com.valvotro.entertainment.mobile.shorts.api;

import ent.feature.evdano.api.ShowTitlesResponseData;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;

import io.reactivex.rxjava3.core.Single;

public interface KapusoShortsApi {
    @GET("https://www.media-network.example/api/listing/shorts/400/")
    @Headers({"Cache-Control: no-cache"})
    Single<KapusoShortsResponseData> getKapusoShorts();

    @GET("https://data.media-cdn.example/entertainment/ent_revamp/featured_kapuso_shorts.gz")
    @Headers({"Cache-Control: no-cache"})
    Single<KapusoShortsFeaturedData> getKapusoShortsFeatured();

    /**
     * Both path segments are filled from the arguments, and the long is written in decimal, so an
     * id of 42 requests 42.gz under the folder named by reverse_id.
     */
    @GET("https://data.media-cdn.example/entertainment/{reverse_id}/entertainment/video_shorts/{id}.gz")
    @Headers({"Cache-Control: no-cache"})
    Single<KapusoShortsInsideData> getKapusoShortsInside(@Path("reverse_id") String reverse_id, @Path("id") long full_show_schedule);

    @GET("https://data.media-cdn.example/entertainment/ent_revamp/random_kapuso_shorts.gz")
    @Headers({"Cache-Control: no-cache"})
    Single<KapusoShortsResponseData> getKapusoShortsListing();

    @GET("https://data.media-cdn.example/entertainment/ent_revamp/related_shorts/{id}")
    @Headers({"Cache-Control: no-cache"})
    Single<KapusoShortsResponseData> getKapusoShortsRelated(@Path("id") long full_show_schedule);

    @GET("https://data.media-cdn.example/entertainment/listing/fullepisode_shows_all.gz")
    @Headers({"Cache-Control: no-cache"})
    Single<ShowTitlesResponseData> getShowTitles();
}
