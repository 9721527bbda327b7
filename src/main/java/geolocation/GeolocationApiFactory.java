/*
 * Builds the geolocation Retrofit service from the shared Retrofit instance, keeping its other
 * settings but giving it an HTTP client from which the interceptors matched by
 * ContentTypeInterceptorPredicate are removed.
 */
package geolocation;

import ent.core.players.api.GeolocationApi;

import http.interceptor.ContentTypeInterceptor;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class GeolocationApiFactory {

    public static boolean isContentTypeInterceptor(Interceptor interceptor) {
        return interceptor instanceof ContentTypeInterceptor;
    }

    /**
     * retrofit's call factory must be an OkHttpClient, or the cast throws ClassCastException; each
     * call builds a fresh client and service.
     */
    public static GeolocationApi createGeolocationApi(Retrofit retrofit) {
        // Geolocation calls use a copy of the shared client without the content-type interceptors.
        OkHttpClient.Builder httpClient = ((OkHttpClient) retrofit.callFactory()).newBuilder();
        httpClient.interceptors().removeIf(new ContentTypeInterceptorPredicate());
        retrofit = retrofit.newBuilder()
                .client(httpClient.build())
                .build();
        return retrofit.create(GeolocationApi.class);
    }
}
