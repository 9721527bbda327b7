/*
 * Declares the Retrofit endpoints for the polls feature, each returning an RxJava Single that
 * emits the parsed body once or an error. Most paths are absolute addresses, which Retrofit uses
 * in place of the base URL; the vote submission is relative and resolves against the configured
 * base.
 */
package ent.feature.polls.api;

import ent.core.api.ArrayResponse;
import ent.core.api.ServerTimeApi;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

import io.reactivex.rxjava3.core.Single;

public interface PollsApi extends ServerTimeApi {
    @GET("https://data.streamhost.example/entertainment/listing/standard/polls?search_it")
    Single<ArrayResponse<PollItemData>> getPolls();

    @GET("https://www.broadcaster.example/api/geolocation/country_norestriction?search_it")
    Single<GeolocationData> geoLocate();

    @GET("https://data.streamhost.example/entertainment/{bucket}/entertainment/polls/{id}")
    Single<PollDetailsData> getPoll(@Path("bucket") String bucket, @Path("id") long id);

    @GET("https://data.streamhost.example/entertainment/{reverse_id}/entertainment/polls/results/{id}.gz")
    Single<ArrayResponse<QuestionData>> getResults(@Path("reverse_id") String weekOfYear, @Path("id") long id);

    @GET("https://data.streamhost.example/entertainment/listing/is_ph_only/shows.gz")
    Single<List<String>> getRestrictedItems();

    /**
     * Sent as a form body: poll_id, is_promo, hash and key go as single fields, each entry of vote
     * and answers becomes its own field, and a fixed User-Agent header is added.
     */
    @FormUrlEncoded
    @POST("mobileapp_v2/v1.1.0/poll/insert_vote_v2?search_it#source=1")
    @Headers("User-Agent: mediaclient")
    Single<ResultResponse> submitPoll(@Field("poll_id") long id, @FieldMap Map<String, Integer> vote,
                                      @Field("is_promo") int is_promo, @FieldMap Map<String, String> answers,
                                      @Field("hash") String hash, @Field("key") String key);
}
