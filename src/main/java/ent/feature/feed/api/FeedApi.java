/*
 * Retrofit declarations for the feed. One is a form POST that saves the chosen section ids for a
 * session along with a captcha response. The other GETs a feed list by code from an absolute URL,
 * which overrides the base URL. Both return RxJava Singles.
 */
package ent.feature.feed.api;

import ent.core.api.MessageResponse;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import io.reactivex.rxjava3.core.Single;

public interface FeedApi {
    @FormUrlEncoded @POST("entertainment/sso/profile_session/update#app_name=ent_app")
    Single<MessageResponse> updateFeedTopics(@Field("sid") String sessionId, @Field("sections") String sectionIds, @Field("g-recaptcha-response") String captcha);

    @GET("https://data.broadcaster.example/entertainment/data/feeds/{code}.gz")
    Single<List<FeedItemData>> getFeed(@Path("code") String code);
}
