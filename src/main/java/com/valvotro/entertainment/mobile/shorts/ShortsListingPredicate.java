/*
 * Wraps a KapusoShortsListingFragment as a Predicate whose test delegates to the fragment's static
 * differsFromInsideStatic check. and, negate and or are forwarded to the desugared default
 * helpers.
 */
package com.valvotro.entertainment.mobile.shorts;

import com.valvotro.entertainment.mobile.shorts.api.KapusoShortsData;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

/**
 * Predicate over shorts items that delegates to a check in {@link KapusoShortsListingFragment}.
 */
public final class ShortsListingPredicate implements Predicate {
	public final KapusoShortsListingFragment fragment;

	public ShortsListingPredicate(KapusoShortsListingFragment fragment) {
		this.fragment = fragment;
	}

	public Predicate and(Predicate predicate) {
		return Predicate$_CC.$default$and(this, predicate);
	}

	public Predicate negate() {
		return Predicate$_CC.$default$negate(this);
	}

	public Predicate or(Predicate predicate) {
		return Predicate$_CC.$default$or(this, predicate);
	}

	@Override
	public final boolean test(Object obj) {
		// Every tested object is cast to KapusoShortsData, so any other type throws
		// ClassCastException. The fragment used is the one captured at construction.
		return KapusoShortsListingFragment.differsFromInsideStatic(this.fragment, (KapusoShortsData) obj);
	}
}
