/*
 * Declares the Retrofit calls for watchlists, episode lists, show details, home shelves, the
 * featured stream and episode keywords, each returning an RxJava Single that emits one parsed body
 * or an error. Calls given a full URL ignore the Retrofit base URL, while the relative ones
 * resolve against it; more methods come from ServerTimeApi and RecaptchaApi.
 */
package ent.feature.evdano.api;

import ent.core.api.ArrayResponse;
import ent.core.api.ServerTimeApi;
import ent.core.recaptcha.RecaptchaApi;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import io.reactivex.rxjava3.core.Single;

public interface EvdaNoApi extends ServerTimeApi, RecaptchaApi {
  /**
   * Both watchlist calls post to the same endpoint; the api_action form field selects the
   * operation, and postWatchListAction also sends the recaptcha token together with the action it
   * was issued for.
   */
  @FormUrlEncoded
  @POST("https://www.tvstation.example/api/service/watchlist?search_it")
  Single<WatchListStorageData> getWatchlist(
      @Field("pid") String appId,
      @Field("api_action") String action
  );

  @FormUrlEncoded
  @POST("https://www.tvstation.example/api/service/watchlist?search_it")
  Single<WatchListResponseData> postWatchListAction(
      @Field("pid") String appId,
      @Field("show_id") long showId,
      @Field("api_action") String action,
      @Field("g-recaptcha-response") String token,
      @Field("app_stage") String appStage,
      @Field("app_name") String appName,
      @Field("recaptcha_action") String recaptchaAction
  );

  /**
   * subPath is inserted unescaped right after tv, so a slash inside it stays a slash; subPath
   * "/abc" with id 7 gives the path tv/abc/7/full_episode/all.
   */
  @GET("https://data.tvcontent.example/entertainment/listing/tv{subPath}/{id}/full_episode/all")
  Single<ArrayResponse<EpisodeData>> getEpisodes(
      @Path(value = "subPath", encoded = true) String subPath,
      @Path(value = "id") long id
  );

  @GET("api/grid/content_tv_ajax/json/full_episode/{id}")
  Single<ArrayResponse<EpisodeData>> getEpisodesDynamic(
      @Path(value="id") long id
  );

  /**
   * show and show_id are appended after the fixed query parameters already in the path.
   */
  @GET("news/widgets/grid_thumbnail/json/?tags=full_episodes&type=video&start=0&item=10000")
  Single<ArrayResponse<EpisodeData>> getEpisodesDynamicPA(
      @Query("show") String show,
      @Query("show_id") long showId
  );

  @GET("https://data.tvcontent.example/entertainment/tv{subPath}/{id}/show_details")
  Single<ShowWrapper> getShowDetails(
      @Path(value = "subPath", encoded = true) String subPath,
      @Path(value = "id") long showId
  );

  /**
   * no-cache makes an HTTP cache revalidate with the server instead of answering from a stored
   * copy; getShelves and getKapusoStream send the same header.
   */
  @Headers("Cache-Control: no-cache")
  @GET("https://data.tvcontent.example/entertainment/fulleps/shelves/{code}")
  Single<ShelfData> getShelf(
      @Path(value = "code") String shelfCode
  );

  @Headers("Cache-Control: no-cache")
  @GET("https://data.tvcontent.example/entertainment/fulleps/sections/home")
  Single<ShelfListData> getShelves();

  @Headers("Cache-Control: no-cache")
  @GET("https://data.tvcontent.example/entertainment/ent_revamp/featured_kapuso_stream.gz")
  Single<KapusoStreamData> getKapusoStream();

  @GET("https://data.tvcontent.example/entertainment/{bucket}/entertainment/videos/{episodeId}")
  Single<KeywordsData> getEpisodeKeywords(
      @Path(value = "bucket") String bucket,
      @Path(value = "episodeId") long episodeId
  );
}
