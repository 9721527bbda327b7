/*
 * Declares one Retrofit call that fetches the site-key JSON from an absolute URL, sending
 * Cache-Control: no-cache with the request.
 */
package ent.core.recaptcha;

import retrofit2.http.GET;
import retrofit2.http.Headers;

import io.reactivex.rxjava3.core.Single;

public interface RecaptchaApi {

    @Headers("Cache-Control: no-cache")
    @GET("https://aphrodite.broadcaster.example/entertainment/sso/app-recaptcha-sitekeys-v02.json")
    Single<RecaptchaData> getRecaptcha();
}
