/*
 * Turns each tick into a fresh server-time request and unwraps the response to its Date, so every
 * tick yields a separate call.
 */
package ent.feature.polls.inside;

import ent.core.api.ServerTime;
import ent.feature.polls.api.PollsRepository;

import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.functions.Function;

import java.util.Date;

/**
 * Maps each clock tick of PollViewModel to a server time reading.
 */
public final class PollFetcher implements Function<Long, SingleSource<Date>> {

    public final PollsRepository repository;

    public PollFetcher(PollsRepository repository) {
        this.repository = repository;
    }

    @Override
    public SingleSource<Date> apply(Long tick) {
        // The tick value itself is ignored; only when the tick arrives matters.
        return repository.getServerTime().map(ServerTime::getServerTime);
    }
}
