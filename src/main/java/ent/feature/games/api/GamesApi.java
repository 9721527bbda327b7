/*
 * Retrofit declarations for the games backend, each returning an RxJava Single: profile lookup,
 * leaderboard, per-type game lists, tutorials and score submission. Relative paths resolve against
 * the Retrofit base URL, while the game lists use absolute URLs that replace it. Form-encoded
 * POSTs send their fields in the request body.
 */
package ent.feature.games.api;

import ent.core.api.ArrayResponse;
import ent.core.api.ObjectResponse;
import ent.core.api.ServerTimeApi;
import ent.core.api.TextResponse;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import io.reactivex.rxjava3.core.Single;

public interface GamesApi extends ServerTimeApi {
    /**
     * The sid is sent as a form field in the POST body.
     */
    @FormUrlEncoded
    @POST("entertainment/sso/profile?search_it")
    Single<UserData> getUserData(@Field("sid") String sid);

    /**
     * The username goes in the u query parameter; the leaderboard arrives wrapped in two
     * ObjectResponse layers.
     */
    @GET("mobileapp_v2/v1.1.0/scoreboard/get?search_it")
    Single<ObjectResponse<ObjectResponse<LeaderboardData>>> getLeaderboard(@Query("u") String username);

    @GET("https://data.example/entertainment/mobileapp/game/sliding")
    Single<ObjectResponse<ArrayResponse<GameData>>> getPuzzleGames();

    @GET("https://data.example/entertainment/mobileapp/game/tiles")
    Single<ObjectResponse<ArrayResponse<MemoryGameData>>> getMemoryGames();

    @GET("https://data.example/entertainment/mobileapp/game/hulawho")
    Single<ObjectResponse<ArrayResponse<HulaWhoData>>> getHulaWhoGames();

    /**
     * {game} is replaced in the path by the given name.
     */
    @GET("mobileapp_v2/v1.1.0/{game}/tutorial")
    Single<TextResponse> getTutorial(@Path("game") String game);

    /**
     * Sends result r, username u and difficulty d as form fields.
     */
    @FormUrlEncoded
    @POST("mobileapp_v2/v1.1.0/scoreboard/set/{game}/share#s=4")
    Single<ObjectResponse<ScoreResponse>> submitShareScore(@Path("game") String game, @Field("r") String result, @Field("u") String username, @Field("d") int difficulty);

    /**
     * Every map entry becomes one form field, so the caller chooses the keys.
     */
    @FormUrlEncoded
    @POST("mobileapp_v2/v1.1.0/scoreboard/set/{game}")
    Single<ObjectResponse<ScoreResponse>> submitScore(@Path("game") String game, @FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("mobileapp_v2/v1.1.0/hulawho/save/share#s=4")
    Single<ObjectResponse<ScoreResponse>> submitHulaWhoShareScore(@Field("r") String result, @Field("u") String username, @Field("d") int difficulty);

    /**
     * Like submitScore but with a fixed path and no game segment.
     */
    @FormUrlEncoded
    @POST("mobileapp_v2/v1.1.0/hulawho/save")
    Single<ObjectResponse<ScoreResponse>> submitHulaWhoScore(@FieldMap Map<String, String> data);
}
