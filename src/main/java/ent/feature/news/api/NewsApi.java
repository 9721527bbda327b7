/*
 * Declares the Retrofit endpoints for news: gallery metadata by ID, gallery photos by tag stub, a
 * single story, and the latest story list. Each returns an RxJava Single that emits one parsed
 * response.
 */
package ent.feature.news.api;

import java.util.List;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface NewsApi {
    @GET("gno/gallery/{galleryId}")
    Single<GalleryData> getGalleryData(@Path("galleryId") int galleryId);

    @GET("gno/widgets/story_photo_gallery/{tagStub}")
    Single<List<GalleryPhotoData>> getGallery(@Path("tagStub") String tagStub);

    /**
     * The bucket value becomes the first path segment, ahead of the fixed story path.
     */
    @GET("{bucket}/gno/story/{newsId}")
    Single<NewsStoryWrapper> getNewsStory(@Path("bucket") String bucket, @Path("newsId") long newsId);

    @GET("gno/widgets/story_lists/just_in")
    Single<List<NewsItemData>> getNews();
}
