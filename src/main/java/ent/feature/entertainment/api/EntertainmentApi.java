/*
 * Retrofit endpoint declarations for the entertainment feature, each returning an RxJava Single.
 * Absolute URLs in @GET replace the base URL, while the stars path is relative and resolves
 * against it. The two methods taking @Url receive a full address at call time.
 */
package ent.feature.entertainment.api;

import ent.core.api.ArrayResponse;
import ent.core.api.TrackerResponse;
import ent.core.players.api.GeolocationData;
import ent.feature.dallavio.api.DallaVioPageData;

import java.util.List;

import retrofit2.adapter.rxjava3.Result;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Url;

import io.reactivex.rxjava3.core.Single;

public interface EntertainmentApi {
  @GET("https://data.feeds.example/entertainment/listing/tv/index/{page}")
  Single<ArrayResponse<ShowData>> getShows(@Path("page") int page);

  @GET("https://data.feeds.example/entertainment/tracker/list_tv")
  Single<TrackerResponse> getNumShowPages();

  @GET("mobileapp_v2/v1.1.0/entertainment/stars/{page}")
  Single<ArrayResponse<ArtistData>> getArtists(@Path("page") int page);

  /**
   * Wrapped in Result, so HTTP and network failures arrive as a value to inspect instead of as an
   * error signal.
   */
  @GET
  Single<Result<TrackerResponse>> getNumEntPages(@Url String url);

  /**
   * The no-cache header asks for a fresh response on each page request, and the Result wrapper
   * delivers failures as values as above.
   */
  @GET
  @Headers("Cache-Control: no-cache")
  Single<Result<DallaVioPageData>> getEntPage(@Url String url);

  @GET("https://data.feeds.example/entertainment/listing/is_ph_only/shows.gz")
  Single<List<String>> getRestrictedItems();

  @GET("https://data.feeds.example/entertainment/ent_revamp/featured_exclusives.gz")
  Single<FeaturedItemWrapper> getFeaturedArticle();

  @GET("https://www.portal.example/api/geolocation/country_norestriction?search_it")
  Single<GeolocationData> geoLocate();
}
