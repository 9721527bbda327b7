/*
 * Declares an endpoint that fetches a legal text by type as a one-shot Single.
 */
package ent.core.legal.api;

import ent.core.api.TextResponse;

import java.util.regex.Pattern;

import retrofit2.http.GET;
import retrofit2.http.Path;

import io.reactivex.rxjava3.core.Single;

public interface LegalApi {
    /**
     * Optional 2 to 4 digit prefix with an optional plus, an optional bracketed area code, then 3
     * or 4 digits and two pairs of digits, each group optionally separated by a space or dash; for
     * example "+33 (01) 234 56 78" matches.
     */
    Pattern PHONE_PATTERN = Pattern.compile("(?:\\+?\\d{2,4}[ -]?)?(?:\\(\\d{2,4}\\) ?)?\\d{3,4}[ -]?\\d\\d[ -]?\\d\\d");

    @GET("mobileapp_v2/v1.1.0/{type}/?search_it")
    Single<TextResponse> getText(@Path("type") String type);
}
