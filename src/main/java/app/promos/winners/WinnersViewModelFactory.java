/*
 * Static creation point that builds a WinnersViewModel from its saved state handle and promos API.
 */
package app.promos.winners;

import androidx.lifecycle.SavedStateHandle;

import ent.feature.promos.api.PromosApi;

import app.di.factory.ProvisionFactory;

public final class WinnersViewModelFactory implements ProvisionFactory {
	public static WinnersViewModel create(SavedStateHandle handle, PromosApi api) {
		return new WinnersViewModel(handle, api);
	}
}
