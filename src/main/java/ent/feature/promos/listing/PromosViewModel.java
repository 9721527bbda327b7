/*
 * Builds the promo list state by merging four streams: a one-shot promo load pushed into
 * resultSubject, a periodic fetch through PromoFetcher, session updates mapped by SessionMapper
 * and passed to SessionListener, and refresh events from RefreshSource. PromoListCombiner merges
 * their values and PromoListConsumer receives each merged result through one observer. That
 * observer is kept in promosStream so onCleared can release it.
 */
package ent.feature.promos.listing;

import base.StateViewModel;

import dl.i_2;

import ent.feature.account.api.ProfileData;
import ent.feature.promos.api.PromoConfig;
import ent.feature.promos.api.PromoData;

import feed.PromoFetcher;
import feed.PromoFilter;
import feed.SessionMapper;

import il.j_2;
import il.k_2;
import il.n_2;

import java.util.Objects;

import java.util.List;
import java.util.concurrent.TimeUnit;

import refresh.RefreshSource;

import session.Session;
import session.SessionStore;

import time.TimeProvider;

import io.reactivex.rxjava3.core.ObservableSource;

public class PromosViewModel extends StateViewModel<List<PromoData>> {
	public static final PromoFilter defaultFilter = new PromoFilter();
	public final io.reactivex.rxjava3.subjects.BehaviorSubject resultSubject;
	public final RefreshSource promoSource;
	public final PromoConfig promoRepository;
	public final i_2 promosStream;
	public ProfileData profile;
	public Session promoCache;

	public PromosViewModel(SessionStore cache, RefreshSource dist, PromoConfig repository, TimeProvider headers) {
		super(io.reactivex.rxjava3.subjects.BehaviorSubject.n());
		this.promoSource = dist;
		this.promoRepository = repository;
		// This subject is separate from the one passed to super; it only feeds the combined stream
		// as its first source.
		this.resultSubject = io.reactivex.rxjava3.subjects.BehaviorSubject.n();
		// Reloads the promos every 15 seconds
		n_2 ticks = io.reactivex.rxjava3.core.Observable.g(0L, 15L, TimeUnit.SECONDS, io.reactivex.rxjava3.schedulers.Schedulers.b);
		PromoFetcher fetcher = new PromoFetcher(repository);
		j_2 filterStream = new j_2<>(ticks, fetcher);
		io.reactivex.rxjava3.subjects.BehaviorSubject sessionUpdates = cache.updates;
		SessionMapper mapper = new SessionMapper(headers);
		k_2 mappedSessions = new k_2<>(sessionUpdates, mapper);
		SessionListener listener = new SessionListener(this);
		bl.a_2.f_2 emptyAction = bl.a_2.c;
		il.g_2 sessionStream = new il.g_2<>(mappedSessions, listener, emptyAction);
		io.reactivex.rxjava3.subjects.Subject<Long> refreshEvents = dist.events;
		PromoListCombiner combiner = new PromoListCombiner(this);
		// The fourth source is checked before the combined stream is built, so a null events
		// subject fails here with a NullPointerException.
		Objects.requireNonNull(refreshEvents, "source4 is null");
		// Combines the latest values of all four sources into the promo list
		io.reactivex.rxjava3.core.Observable refreshStream = io.reactivex.rxjava3.core.Observable.f(new ObservableSource[]{this.resultSubject, filterStream, sessionStream, refreshEvents}, new bl.a_2.c_2<>(combiner), io.reactivex.rxjava3.core.Flowable.a);
		PromoListConsumer consumer = new PromoListConsumer(this);
		bl.a_2.k_2 errorConsumer = bl.a_2.e;
		i_2 observer = new i_2<>(consumer, errorConsumer);
		// Subscription happens before the load below starts, so its result reaches the combiner.
		refreshStream.a(observer);
		this.promosStream = observer;
		// The load runs on Schedulers.c and its result is forwarded into resultSubject.
		this.promoRepository
			.loadPromos().j(io.reactivex.rxjava3.schedulers.Schedulers.c)
			.a(new StateViewModel.ForwardingObserver<>(this.resultSubject, 0));
	}

	@Override
	public final void onCleared() {
		disposeSubscriptions();
		// The combined-stream observer is released through its own h() call after the base
		// subscriptions are disposed.
		this.promosStream.h();
	}
}
