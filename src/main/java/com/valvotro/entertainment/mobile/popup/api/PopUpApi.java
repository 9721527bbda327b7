/*
 * Fetches the pop-up config in one request; the no-cache header makes caches revalidate with the
 * server rather than answer from stored copies.
 */
package com.valvotro.entertainment.mobile.popup.api;

import ent.core.api.ServerTimeApi;

import retrofit2.http.GET;
import retrofit2.http.Headers;

import io.reactivex.rxjava3.core.Single;

public interface PopUpApi extends ServerTimeApi {

    @GET("https://popup.example/entertainment/mobileapp/popupfeature/config/config_nocache")
    @Headers("Cache-Control: no-cache")
    Single<PopUpResponseData> getPopUpData();

}
