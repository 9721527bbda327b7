package app.feed.provider;

import ent.feature.feed.api.FeedApi;

import core.ApiDecorator;
import core.AccountProvider;

import retrofit2.Retrofit;

public final class FeedApiModule implements AccountProvider {

    public static FeedApi provideFeedApi(Retrofit retrofit) {
        // The proxy goes through ApiDecorator first; callers get whatever decorate returns.
        return ApiDecorator.decorate( FeedApiFactory.createFeedApi(retrofit));
    }
}
