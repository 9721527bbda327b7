package app.promos.shake;

import androidx.lifecycle.SavedStateHandle;

import app.account2.UserAccounts;
import app.promos.util.PromoCache;

import ent.feature.promos.api.PromosApi;

import app.di.factory.ProvisionFactory;

/**
 * Builds a PicEntryViewModel from its four dependencies; the static create passes them straight to
 * the constructor in the same order.
 */
public final class PicEntryViewModelFactory implements ProvisionFactory {
    public static PicEntryViewModel create(UserAccounts account,
            PromosApi promosApi, PromoCache tracker, SavedStateHandle savedInstanceState) {
        return new PicEntryViewModel(account, promosApi, tracker, savedInstanceState);
    }
}
