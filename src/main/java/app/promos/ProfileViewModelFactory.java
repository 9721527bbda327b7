/*
 * Static factory that builds a ProfileSyncViewModel from the session provider, account API and
 * promos API, passing them through in the same order.
 */
package app.promos;

import app.account2.UserAccounts;

import ent.feature.account.api.AccountApi;
import ent.feature.promos.api.PromosApi;

import app.di.factory.ProvisionFactory;

public final class ProfileViewModelFactory implements ProvisionFactory {
    public static ProfileSyncViewModel create(
            UserAccounts sessionProvider,
            AccountApi accountApi,
            PromosApi promosApi) {
        return new ProfileSyncViewModel(sessionProvider, accountApi, promosApi);
    }
}
