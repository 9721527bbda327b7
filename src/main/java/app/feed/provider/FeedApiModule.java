package app.feed.provider;

import ent.feature.feed.api.FeedApi;

import app.di.factory.ProvisionChecks;
import app.di.factory.ProvisionFactory;

import retrofit2.Retrofit;

public final class FeedApiModule implements ProvisionFactory {

    public static FeedApi provideFeedApi(Retrofit retrofit) {
        // The proxy goes through ProvisionChecks.checkProvided; callers get it as Retrofit made it.
        return ProvisionChecks.checkProvided( FeedApiFactory.createFeedApi(retrofit));
    }
}
