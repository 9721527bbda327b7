package ent.feature.news.api;

import java.util.List;

import net.ApiCall;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface NewsApi {
    @GET("gno/gallery/{galleryId}")
    ApiCall<GalleryData> getGalleryData(@Path("galleryId") int galleryId);

    /**
     * Takes the tag stub from GalleryData, so photos are fetched in two steps: gallery id, then
     * tag stub, then photos.
     */
    @GET("gno/widgets/story_photo_gallery/{tagStub}")
    ApiCall<List<GalleryPhotoData>> getGallery(@Path("tagStub") String tagStub);

    /**
     * Unlike the other endpoints, this path starts with a caller-supplied bucket segment.
     */
    @GET("{bucket}/gno/story/{newsId}")
    ApiCall<NewsStoryWrapper> getNewsStory(@Path("bucket") String bucket, @Path("newsId") long newsId);

    @GET("gno/widgets/story_lists/just_in")
    ApiCall<List<NewsItemData>> getNews();
}
