package geolocation;

import java.util.function.Predicate;

import okhttp3.Interceptor;

/**
 * Matches ContentTypeInterceptor instances, so they can be removed from the geolocation client's
 * interceptor list.
 */
public final class ContentTypeInterceptorPredicate implements Predicate<Interceptor> {

    @Override
    public boolean test(Interceptor interceptor) {
        return GeolocationApiFactory.isContentTypeInterceptor(interceptor);
    }
}
