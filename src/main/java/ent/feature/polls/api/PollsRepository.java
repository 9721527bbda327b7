/*
 * Passes each polls call straight through to the API object with no caching, retries or mapping,
 * so every returned Single behaves exactly as the API's does, errors included.
 */
package ent.feature.polls.api;

import ent.core.api.ArrayResponse;
import ent.core.api.ServerTime;

import io.reactivex.rxjava3.core.Single;

import java.util.List;
import java.util.Map;

/**
 * The polls data source over {@link PollsApi}: poll list, poll details, server time and the vote.
 */
public class PollsRepository {

    public final PollsApi api;

    public PollsRepository(PollsApi api) {
        this.api = api;
    }

    public Single<ArrayResponse<PollItemData>> getPolls() {
        return api.getPolls();
    }

    public Single<PollDetailsData> getPoll(String bucket, long id) {
        return api.getPoll(bucket, id);
    }

    public Single<GeolocationData> geoLocate() {
        return api.geoLocate();
    }

    public Single<List<String>> getRestrictedItems() {
        return api.getRestrictedItems();
    }

    public Single<ServerTime> getServerTime() {
        return api.getServerTime();
    }

    /**
     * The vote goes through the API's submitPoll with arguments in the same order, so callers must
     * keep id, vote, isPromo, answers, hash and key in that sequence.
     */
    public Single<ResultResponse> submitVote(long id, Map<String, Integer> vote, int isPromo,
                                             Map<String, String> answers, String hash, String key) {
        return api.submitPoll(id, vote, isPromo, answers, hash, key);
    }
}
