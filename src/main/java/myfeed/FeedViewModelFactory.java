/*
 * Static factory that passes its four dependencies straight to the FeedViewModel constructor,
 * which starts loading the feed at once.
 */
package myfeed;

import android.app.Application;

import app.account2.UserAccounts;

import ent.feature.account.api.AccountApi;
import ent.feature.feed.api.FeedApi;

import app.di.factory.ProvisionFactory;

public final class FeedViewModelFactory implements ProvisionFactory
{
    public static FeedViewModel create(Application application,
                                       UserAccounts session,
                                       AccountApi accountApi,
                                       FeedApi fakeFeedApi) {
        return new FeedViewModel(application, session, accountApi, fakeFeedApi);
    }
}
