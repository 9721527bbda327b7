package app.polls;

import ent.feature.polls.api.PollsApi;

import app.di.factory.ProvisionChecks;
import app.di.factory.ProvisionFactory;

import retrofit2.Retrofit;

public final class PollsApiProvider implements ProvisionFactory
{
    /**
     * Creates the PollsApi from retrofit, then passes it through ProvisionChecks.checkProvided.
     */
    public static PollsApi providePollsApi(Retrofit retrofit)
    {
        return ProvisionChecks.checkProvided(PollsApiFactory.createPollsApi(retrofit));
    }
}
