/*
 * Retrofit call fetching the update configuration as a VersionData from a fixed absolute URL, sent
 * with a no-cache header.
 */
package com.valvotro.entertainment.mobile.forcedupdate.api;

import retrofit2.http.GET;
import retrofit2.http.Headers;

import io.reactivex.rxjava3.core.Single;

public interface ForcedUpdateApi
{
	@GET("https://data.news.example/contents/specialconfig_ent.json.gz")
	@Headers("Cache-Control: no-cache")
	Single<VersionData> getVersion();
}
