/*
 * Tests shorts items against one fixed item by calling KapusoShortsListingFragment.differsById.
 * and, negate and or are forwarded to the desugared default helpers.
 */
package com.valvotro.entertainment.mobile.shorts;

import com.valvotro.entertainment.mobile.shorts.api.KapusoShortsData;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

/**
 * Predicate that compares shorts items against a fixed item.
 */
public final class ShortsDataPredicate implements Predicate {
	public final KapusoShortsData data;

	public ShortsDataPredicate(KapusoShortsData data) {
		this.data = data;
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
		// The raw Predicate takes Object, so anything other than a KapusoShortsData throws
		// ClassCastException here.
		return KapusoShortsListingFragment.differsById(this.data, (KapusoShortsData) obj);
	}
}
