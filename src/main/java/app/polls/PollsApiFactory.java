/*
 * Builds a PollsApi implementation from the given Retrofit instance via Retrofit.create.
 */
package app.polls;

import ent.feature.polls.api.PollsApi;

import retrofit2.Retrofit;

public class PollsApiFactory
{
    public static PollsApi createPollsApi(Retrofit retrofit)
    {
        return retrofit.create(PollsApi.class);
    }
}
