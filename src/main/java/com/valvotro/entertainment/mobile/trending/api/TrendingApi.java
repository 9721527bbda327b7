package com.valvotro.entertainment.mobile.trending.api;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;

import io.reactivex.rxjava3.core.Single;

/**
 * The trending stories the trending widget lists (TrendingWidgetService blocks on it).
 */
public interface TrendingApi {

	@GET("widgets/trending/trending_widget")
	@Headers("Cache-Control: no-cache")
	Single<List<TrendingItemData>> getTrending();
}
