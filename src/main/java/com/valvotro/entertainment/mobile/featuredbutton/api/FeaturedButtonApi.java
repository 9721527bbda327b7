/*
 * Declares a Retrofit GET for the featured-button configuration, sent with a no-cache header and
 * returned as an RxJava Single.
 */
package com.valvotro.entertainment.mobile.featuredbutton.api;

import ent.core.api.ObjectResponse;

import retrofit2.http.GET;
import retrofit2.http.Headers;

public interface FeaturedButtonApi {

    @Headers("Cache-Control: no-cache")
    @GET("entertainment/mobileapp/starstruck/config/fab_config")
    io.reactivex.rxjava3.core.Single<ObjectResponse<FeaturedButtonData>> getFeaturedButtonConfiguration();
}
