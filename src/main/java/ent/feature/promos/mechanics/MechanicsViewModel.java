/*
 * Sets up a stream for promo mechanics whose state pairs a Session, a ProfileData and a Date. It
 * keeps the session store, time provider and repository for that work, and builds mechanicsStream
 * from a 15-second tick source and a PromoLoader.
 */
package ent.feature.promos.mechanics;

import base.StateViewModel;

import ent.feature.account.api.ProfileData;
import ent.feature.promos.api.PromoConfig;

import il.j_2;
import il.n_2;
import il.p_2;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import loader.PromoLoader;

import session.Session;
import session.SessionStore;

import time.TimeProvider;

import wq.d_2;

import io.reactivex.rxjava3.core.Observable;

public class MechanicsViewModel extends StateViewModel<d_2<Session, ProfileData, Date>> {
	public final p_2 mechanicsStream;
	public final SessionStore promoManager;
	public final TimeProvider timeProvider;
	public final PromoConfig promoRepository;

	public MechanicsViewModel(SessionStore promoManager, final TimeProvider timeProvider, PromoConfig promoRepository) {
		this.promoManager = promoManager;
		this.timeProvider = timeProvider;
		this.promoRepository = promoRepository;
		// Reloads every 15 seconds and delivers on the main thread
		n_2 ticks = Observable.g(0L, 15L, TimeUnit.SECONDS, io.reactivex.rxjava3.schedulers.Schedulers.b);
		PromoLoader loader = new PromoLoader(promoRepository);
		// The tick stream and the loader are paired in a j_2, the same shape the listing model
		// uses for its fetch stream.
		this.mechanicsStream = new j_2<>(ticks, loader).i(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.a());
	}
}
