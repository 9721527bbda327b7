/*
 * Retrofit calls that each return an RxJava Single. search posts the query as form field search
 * with caching disabled, and getShowDetails reads show details from an absolute URL built from
 * path and id.
 */
package com.valvotro.entertainment.mobile.search.api;

import ent.feature.evdano.api.ShowWrapper;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

import io.reactivex.rxjava3.core.Single;

/**
 * An API for requesting search results.
 */
public interface SearchApi {
	@Headers("Cache-Control: no-cache")
	@FormUrlEncoded
	@POST("api/service/search?search_it")
	Single<SearchResponse> search(@Field("search") String query);

	@GET("https://data.media-data.example/entertainment/tv{path}/{id}/show_details")
	Single<ShowWrapper> getShowDetails(@Path("path") String path, @Path("id") long id);
}
