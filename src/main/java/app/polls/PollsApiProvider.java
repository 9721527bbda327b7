package app.polls;

import ent.feature.polls.api.PollsApi;

import inject.ApiDecorator;
import inject.AccountProvider;

import retrofit2.Retrofit;

public final class PollsApiProvider implements AccountProvider
{
    /**
     * Creates the PollsApi from retrofit, then passes it through ApiDecorator.decorate.
     */
    public static PollsApi providePollsApi(Retrofit retrofit)
    {
        return ApiDecorator.decorate(PollsApiFactory.createPollsApi(retrofit));
    }
}
