/*
 * Drives one poll screen with two streams. The poll's details are fetched once. The result goes to
 * PollResultsHandler and any error to PollErrorHandler, both built with this view model, and the
 * outcome lands in detailsLiveData. A periodic stream passes each tick to PollFetcher, which holds
 * the repository. The stream built from it is kept in subscription.
 */
package ent.feature.polls.inside;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import cache.Cache;

import ent.core.api.Ids;
import ent.feature.polls.api.PollDetailsData;
import ent.feature.polls.api.PollsRepository;

import il.j_2;
import il.n_2;
import il.p_2;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.internal.operators.single.SingleSubscribeOn;

import tracking.Tracker;

import io.reactivex.rxjava3.core.Observable;

public class PollViewModel extends ViewModel {

    @NonNull
    public final Tracker tracker;
    @NonNull
    public final Cache cache;
    @NonNull
    public final PollsRepository repository;
    @NonNull
    public final io.reactivex.rxjava3.subjects.BehaviorSubject scheduler;

    /**
     * Filled by the one-time details fetch wired up in the constructor.
     */
    @NonNull
    public final io.reactivex.rxjava3.subjects.SingleSubject<PollDetailsData> detailsLiveData = new io.reactivex.rxjava3.subjects.SingleSubject<>();
    @NonNull
    public final p_2 subscription;

    public PollViewModel(@NonNull SavedStateHandle savedStateHandle, @NonNull Tracker tracker, @NonNull Cache cache, @NonNull PollsRepository repository) {

        this.tracker = tracker;
        this.cache = cache;
        this.repository = repository;
        this.scheduler = io.reactivex.rxjava3.subjects.BehaviorSubject.n();

        // The content_id value is cast to Integer and widened to long; a null value throws
        // NullPointerException and any other type throws ClassCastException.
        long pollId = (Integer) savedStateHandle.c("content_id");
        SingleSubscribeOn pollDetails = repository.getPoll(Ids.key(pollId), pollId).j(io.reactivex.rxjava3.schedulers.Schedulers.c);
        // Details are fetched once on io.reactivex.rxjava3.schedulers.Schedulers.c, with separate handlers for the result and the
        // error.
        new kl.g_2<>(new kl.e_2<>(pollDetails, new PollResultsHandler(this)), new PollErrorHandler(this)).a(detailsLiveData);

        // Ticks every 15 seconds after a one-second delay, mapped through the repository
        n_2 poller = Observable.g(1L, 15L, TimeUnit.SECONDS, io.reactivex.rxjava3.schedulers.Schedulers.b);
        // Poll ticks run on io.reactivex.rxjava3.schedulers.Schedulers.b, not on the scheduler used for the details fetch.
        subscription = new j_2<>(poller, new PollFetcher(repository)).i(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.a());
    }
}
