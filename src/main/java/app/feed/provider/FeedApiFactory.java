/*
 * Has the given Retrofit build and return a FeedApi implementation.
 */
package app.feed.provider;

import ent.feature.feed.api.FeedApi;

import retrofit2.Retrofit;

public class FeedApiFactory {
    public static FeedApi createFeedApi(Retrofit retrofit) {
        return retrofit.create(FeedApi.class);
    }
}
