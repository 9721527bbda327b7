package ent.feature.promos.api;

import ent.core.api.ObjectResponse;
import ent.core.api.ServerTimeApi;
import ent.feature.promos.api.answer.QuestionnaireData;
import ent.feature.promos.api.answer.ScoreResponse;
import ent.feature.promos.api.scan.QrCodeListData;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;

import io.reactivex.rxjava3.core.Single;

/**
 Endpoints of the promos feature
 */
public interface PromosApi extends ServerTimeApi
{
    /**
     Fetch the list of promos, bypassing the cache
     @return a collection with 0 or more elements
     */
    @GET("https://data.broadcaster.example/entertainment/widgets/engage/mobile_promo_list")
    @Headers("Cache-Control: no-cache")
    Single<List<PromoData>> getPromos();

    /**
     Fetch the details of a single promo
     @return a single object
     */
    @GET("https://data.broadcaster.example/entertainment/{bucket}/entertainment/contests/{id}")
    Single<PromoData> getPromo(@Path("bucket") String bucket, @Path("id") long id);

    /**
     Fetch the list of QR codes used by a contest.
     */
    @GET("https://data.broadcaster.example/entertainment/{bucket}/entertainment/contests/{id}")
    Single<QrCodeListData> getQrCodeList(@Path("bucket") String bucket, @Path("id") long id);

    /**
     Fetch the list of winners of a promo.
     */
    @GET("https://data.broadcaster.example/entertainment/{bucket}/entertainment/contests/{id}")
    Single<WinnerListData> getWinners(@Path("bucket") String bucket, @Path("id") long id);

    /**
     Retrieve the list of restricted content ids
     @return a collection with 0 or more elements
     */
    @GET("https://data.broadcaster.example/entertainment/listing/is_ph_only/shows.gz")
    Single<List<String>> getRestrictedItems();

    /**
     Retrieves a quiz's content.
     @return a single object
     */
    @FormUrlEncoded
    @POST("https://services.broadcaster.example/community_promos/community/quiz/content?search_it")
    Single<ObjectResponse<PromoData>> getPromo(@Field("id") long id, @Field("g-recaptcha-response") String captcha);

    /**
     Retrieves a quiz's questions.
     @return a single object
     */
    @FormUrlEncoded
    @POST("https://services.broadcaster.example/community_promos/community/quiz/content?search_it")
    Single<ObjectResponse<QuestionnaireData>> getQuestionnaire(@Field("id") long id, @Field("g-recaptcha-response") String captcha);

    /**
     Retrieves the list of winners of a quiz.
     @return a single object
     */
    @FormUrlEncoded
    @POST("https://services.broadcaster.example/community_promos/community/quiz/content?search_it")
    Single<ObjectResponse<ent.feature.promos.api.answer.WinnerListData>> getWinners(@Field("id") long id, @Field("g-recaptcha-response") String captcha);

    /**
     Sends quiz answers and the score.
     @return a single object with the result of the submission.
     */
    @FormUrlEncoded
    @POST("https://services.broadcaster.example/community_promos/community/quiz/post?search_it")
    Single<ObjectResponse<ScoreResponse>> submitAnswerToWinEntry(@Field("id") long id, @FieldMap Map<String,String> answers,
                                                                 @Field("score") int score, @Field("item_count") int itemCount,
                                                                 @Field("min_hearts") int minHearts, @Field("max_hearts") int maxHearts,
                                                                 @Field("g-recaptcha-response") String captcha);

    /**
     Submits a scanned QR code.
     @return a single object with the result of the submission.
     */
    @FormUrlEncoded
    @POST("https://services.broadcaster.example/community_promos/community/contest/{id}/scan-to-win?search_it")
    Single<ResultResponse> submitScanToWinEntry(@Path("id") long id, @FieldMap Map<String,String> form,
                                                @Field("qr_id") int qrId, @Field("kapuso_hearts") int hearts,
                                                @Field("g-recaptcha-response") String captcha);

    /**
     Submits a picture entry as a multipart upload
     @return a single object with the result of the submission.
     */
    @Multipart
    @POST("https://services.broadcaster.example/community_promos/community/contest/{id}?search_it")
    Single<ResultResponse> submitPicToWinEntry(@Path("id") long id, @PartMap Map<String, RequestBody> metadata,
                                               @Part MultipartBody.Part file);

    /**
     Submits a shake entry; the response carries no body.
     */
    @FormUrlEncoded
    @POST("https://services.broadcaster.example/community_promos/community/contest/{id}/shake-to-win?search_it")
    io.reactivex.rxjava3.core.Completable submitShakeToWinEntry(
            @Path("id") long id,
            @FieldMap Map<String,String> metadata,
            @Field("entry") int entry,
            @Field("g-recaptcha-response") String captcha
    );

    /**
     Returns the caller's country as seen by the server.
     */
    @GET("https://www.broadcaster.example/api/geolocation/country_norestriction?search_it")
    Single<GeolocationData> geoLocate();
}
