/*
 * Retrofit endpoints for the entertainment content, each returning a Single that emits one parsed
 * response or an error. The first three paths begin with a bucket segment and are resolved against
 * the client's base URL. The last two use absolute URLs, which take the place of the base URL.
 */
package ent.feature.dallavio.api;

import ent.core.players.api.GeolocationData;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;

import io.reactivex.rxjava3.core.Single;

public interface DallaVioApi {
    @GET("{bucket}/entertainment/articles/{articleId}")
    Single<ArticleData> getArticle(@Path("bucket") String bucket, @Path("articleId") long articleId);

    @GET("{bucket}/entertainment/photos/{galleryId}")
    Single<GalleryData> getGalleryData(@Path("bucket") String bucket, @Path("galleryId") long galleryId);

    @GET("{bucket}/entertainment/videos/{videoId}")
    Single<VideoData> getVideoData(@Path("bucket") String bucket, @Path("videoId") long videoId);

    @GET("https://data.streaming.example/entertainment/listing/is_ph_only/shows.gz")
    Single<List<String>> getRestrictedItems();

    @GET("https://www.broadcaster.example/api/geolocation/country_norestriction?search_it")
    Single<GeolocationData> geoLocate();
}
