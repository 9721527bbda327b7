/*
 * Holds the promo repository for a view model whose state is a single PromoData.
 */
package ent.feature.promos.mechanics;

import base.StateViewModel;

import ent.feature.promos.api.PromoConfig;
import ent.feature.promos.api.PromoData;

public class LoaderViewModel extends StateViewModel<PromoData> {
	public final PromoConfig promoRepository;

	public LoaderViewModel(PromoConfig repository) {
		this.promoRepository = repository;
	}
}
