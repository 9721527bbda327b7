package app.setup;

import ent.feature.account.api.AccountApi;
import ent.feature.feed.api.FeedApi;

import inject.AccountProvider;

public final class SetupViewModelFactory implements AccountProvider
{
    /**
     * Creates a new SetupViewModel on every call; nothing is cached.
     */
    public static SetupViewModel createViewModel(AccountApi accountApi, FeedApi feedApi)
    {
        return new SetupViewModel(accountApi, feedApi);
    }
}
