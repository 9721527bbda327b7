/*
 * Creates a new SetupViewModel from the two APIs on every call; it holds no state and caches
 * nothing.
 */
package app.setup;

import ent.feature.account.api.AccountApi;
import ent.feature.feed.api.FeedApi;

import app.di.factory.ProvisionFactory;

public final class SetupViewModelFactory implements ProvisionFactory
{
    public static SetupViewModel createViewModel(AccountApi accountApi, FeedApi feedApi)
    {
        return new SetupViewModel(accountApi, feedApi);
    }
}
