/*
 * Declares the music endpoints for Retrofit. Each call returns an RxJava Single that emits one
 * parsed body or an error. Path placeholders are filled from the arguments, so
 * getGalleryData("music", 42) requests "music/photos/42" relative to the base URL.
 */
package ent.feature.music.api;

import ent.core.api.ObjectResponse;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;

import io.reactivex.rxjava3.core.Single;

public interface MusicApi {
	@GET("widgets/latest_apv")
	Single<List<MusicItemData>> getStories();

	@GET("{bucket}/articles/{articleId}")
	Single<ArticleData> getArticle(@Path("bucket") String bucket,
                                   @Path("articleId") long articleId);

	@GET("{bucket}/photos/{galleryId}")
	Single<GalleryData> getGalleryData(@Path("bucket") String bucket,
	                                   @Path("galleryId") long galleryId);

	@GET("{bucket}/videos/{videoId}")
	Single<VideoData> getVideoData(@Path("bucket") String bucket,
	                               @Path("videoId") long videoId);


	@GET("widgets/featured_artists")
	Single<ArtistListData> getFeaturedArtists();

	@GET("widgets/artist_listing")
	Single<ArtistListData> getAllArtists();

	/**
	 * An absolute URL here replaces the configured base URL, for this call only.
	 */
	@GET("https://data.tv.example/artistcenter/artist/inside/{code}")
	Single<ObjectResponse<ArtistDetailsData>> getArtist(@Path("code") String code);

	@GET("releases/{albumId}")
	Single<PlaylistData> getPlaylist(@Path("albumId") int albumId);
}
