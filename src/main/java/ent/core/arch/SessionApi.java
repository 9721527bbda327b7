/*
 * Declares a form-encoded POST that sends a session id field and returns the profile body untyped.
 */
package ent.core.arch;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SessionApi {
    @FormUrlEncoded
    @POST("entertainment/sso/profile?search_it")
    Call<Object> getProfile(@Field("sid") String sid);
}
