package geolocation;

import java.util.function.Predicate;

import okhttp3.Interceptor;

/**
 * Matches CacheInterceptor instances, so they can be removed from the geolocation client's
 * interceptor list.
 */
public final class CacheInterceptorPredicate implements Predicate<Interceptor> {

    @Override
    public boolean test(Interceptor interceptor) {
        return GeolocationApiFactory.isCacheInterceptor(interceptor);
    }
}
