/*
 * Static factory that passes the accounts, promos API, promo cache and saved-state handle straight
 * to the ShakeToWinViewModel constructor; the cache arrives under the parameter name tracker.
 */
package app.promos.shake;

import androidx.lifecycle.SavedStateHandle;

import ent.feature.promos.api.PromosApi;

import app.account2.UserAccounts;
import app.promos.util.PromoCache;
import app.di.factory.ProvisionFactory;

public final class ShakeToWinViewModelFactory implements ProvisionFactory {
    public static ShakeToWinViewModel create (
            UserAccounts accounts,
            PromosApi promosApi,
            PromoCache tracker,
            SavedStateHandle savedState) {
        return new ShakeToWinViewModel(accounts, promosApi, tracker, savedState);
    }
}
