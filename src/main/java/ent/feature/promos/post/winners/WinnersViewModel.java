/*
 * Reads the promo passed in saved state and keeps the repository for a list-valued view state.
 */
package ent.feature.promos.post.winners;

import androidx.lifecycle.SavedStateHandle;

import base.StateViewModel;

import ent.feature.promos.api.PromoConfig;
import ent.feature.promos.api.PromoData;

import java.util.List;

public class WinnersViewModel extends StateViewModel<List<?>> {
	public final PromoData promo;
	public final PromoConfig promoRepository;

	public WinnersViewModel(SavedStateHandle state, PromoConfig repository) {
		super(io.reactivex.rxjava3.subjects.BehaviorSubject.n());
		// If the key is absent this yields null, and a value of another type fails with
		// ClassCastException.
		this.promo = (PromoData) state.get("ent.extra.CONTENT");
		this.promoRepository = repository;
	}
}
