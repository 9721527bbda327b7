/*
 * Static factory that returns a new ResendVerificationViewModel over the given AccountApi on each
 * call.
 */
package app.account;

import ent.feature.account.api.AccountApi;

import app.di.factory.ProvisionFactory;

public final class ResendVerificationViewModelFactory implements ProvisionFactory {

    public static ResendVerificationViewModel create(AccountApi api) {
        return new ResendVerificationViewModel(api);
    }
}
