package ent.feature.music.api;

import ent.core.api.ObjectResponse;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;

import ws.x_2;

/**
 * Retrofit endpoints. The {bucket} and id arguments fill path segments.
 */
public interface MusicApi {
	@GET("widgets/latest_apv")
	x_2<List<MusicItemData>> getStories();

	@GET("{bucket}/articles/{articleId}")
	x_2<ArticleData> getArticle(@Path("bucket") String bucket,
                                   @Path("articleId") long articleId);

	@GET("{bucket}/photos/{galleryId}")
	x_2<GalleryData> getGalleryData(@Path("bucket") String bucket,
	                                   @Path("galleryId") long galleryId);

	@GET("{bucket}/videos/{videoId}")
	x_2<VideoData> getVideoData(@Path("bucket") String bucket,
	                               @Path("videoId") long videoId);


	@GET("widgets/featured_artists")
	x_2<ArtistListData> getFeaturedArtists();

	@GET("widgets/artist_listing")
	x_2<ArtistListData> getAllArtists();

	/**
	 * An absolute URL replaces the base URL for this call only.
	 */
	@GET("https://data.tv.example/artistcenter/artist/inside/{code}")
	x_2<ObjectResponse<ArtistDetailsData>> getArtist(@Path("code") String code);

	@GET("releases/{albumId}")
	x_2<PlaylistData> getPlaylist(@Path("albumId") int albumId);
}
